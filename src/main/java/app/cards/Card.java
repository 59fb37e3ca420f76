/*
 * Represents a playing card that also carries animation state. Each frame, update moves the card
 * toward a target position and angle under a shared speed cap with velocity damping. While
 * remainingTime lasts, the card heads for an optional anchor instead. Equality and hashing use
 * only rotation, suit and value. parseHand and encodeHand convert hands to bracketed strings with
 * one character per card.
 */
package app.cards;

import java.util.List;
import java.util.Objects;

import app.bubble.Vector2;

public final class Card {
    public int   suit     = 1;
    public int   rotation = 1;
    public int   value    = 7;
    public float angle    = 0;

    /**
     * Static, so changing it affects every card at once.
     */
    public static int maxVelocity = 1500; // pixels per second (soft limit of cards speed)
    public final Vector2 position = new Vector2();
    public final Vector2 targetPosition = new Vector2();
    public float targetAngle = 0;
    public final Vector2 velocity = new Vector2();
    public static float timeScale = 1;
    /**
     * Applied per 1/60 second of scaled time: velocity is multiplied by dampingFactor^(60*dt).
     */
    public static float dampingFactor = 0.95f;

    public int state = 0;
    /**
     * Seconds of scaled time that update spends heading for the anchor before it turns to
     * targetPosition.
     */
    public float remainingTime = 0;
    public Vector2 anchor = null;

    /**
     * Each component is random in [-0.05, 0.05), and phase is random in [-8, 8).
     */
    public final Vector2 wobble = new Vector2((float)Math.random()*0.10f-0.05f, (float)Math.random()*0.10f-0.05f);
    public final float phase = 16*(float)Math.random()-8;

    public Card(int suit, int value, int rotation) {
        this.suit     = suit;
        this.rotation = rotation;
        this.value    = value;
    }

    /**
     * Rotation equals suit, so encodeHand stores an offset of 0 for this card.
     */
    public Card(int suit, int value) {
        this.suit = suit;
        this.rotation = suit;
        this.value = value;
    }

    /**
     * Rotates the offset from position by angle degrees into card-local axes and tests it against
     * w and h as half-extents, with edges excluded; at angle 0 this is |x| < w and |y| < h.
     */
    public boolean containsPoint(float x, float y, float w, float h) {
        x -= position.x;
        y -= position.y;
        float s = (float)Math.sin(Math.toRadians(angle));
        float c = (float)Math.cos(Math.toRadians(angle));
        if (Math.abs(s*y + c*x) < w &&
            Math.abs(c*y - s*x) < h) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true whenever the anchor phase absorbs the whole step; otherwise returns true only
     * when position or angle needed a partial move, so a frame that only snaps returns false.
     */
    public boolean update(float dt) {
        dt *= timeScale;
        if (remainingTime > 0) {
            if (remainingTime >= dt) {
                if (anchor != null && !position.sameAs(anchor)) {
                    // With timeScale 1, a dt of 0.6 is treated as a stall and becomes 0.001, a dt
                    // of 0.1 is capped at 0.05, and a dt of 0.016 passes unchanged.
                    if (dt > timeScale*0.5f) {
                        dt = timeScale*0.001f;
                    }
                    if (dt > timeScale*0.05f) {
                        dt = timeScale*0.05f;
                    }
                    Vector2 direction = new Vector2(anchor.minus(position));
                    if (direction.length() > dt*maxVelocity) {
                        direction.setLength(maxVelocity);
                        if (velocity.length() > 5) {
                            // At dt 1/60 the factor is 0.95; at dt 0.05 it is 0.95^3, about 0.857.
                            velocity.scale((float)Math.pow(dampingFactor, 60f*dt));
                            position.add(velocity.scaled(dt));
                            if (maxVelocity > velocity.length()) {
                                // Direction has length maxVelocity, so this adds the share of the
                                // cap that velocity leaves unused: at velocity 500 the card gains
                                // 1000*dt pixels toward the anchor.
                                position.add(direction.scaled(dt*(maxVelocity-velocity.length())/maxVelocity));
                            }
                            // Speeds below 5 are zeroed so the card does not drift indefinitely.
                            if (velocity.length() < 5) {
                                velocity.x = 0;
                                velocity.y = 0;
                            }
                        } else {
                            position.add(direction.scaled(dt));
                        }
                    } else {
                        position.x = anchor.x;
                        position.y = anchor.y;
                        velocity.x = 0;
                        velocity.y = 0;
                        anchor = null;
                    }
                } else {
                    anchor = null;
                }
                // Uses the clamped dt, so a long or stalled frame shortens the anchor phase by at
                // most 0.05*timeScale.
                remainingTime -= dt;
                return true;
            } else {
                dt -= remainingTime;
                remainingTime = 0;
            }
        }
        boolean changes = false;
        if (dt > timeScale*0.5f) {
            dt = timeScale*0.001f;
        }
        if (dt > timeScale*0.05f) {
            dt = timeScale*0.05f;
        }
        if (!position.sameAs(targetPosition)) {
            Vector2 direction = new Vector2(targetPosition.minus(position));
            if (direction.length() > dt*maxVelocity) {
                changes = true;
                direction.setLength(maxVelocity);
                if (velocity.length() > 5) {
                    velocity.scale((float)Math.pow(dampingFactor, 60f*dt));
                    position.add(velocity.scaled(dt));
                    if (maxVelocity > velocity.length()) {
                        position.add(direction.scaled(dt*(maxVelocity-velocity.length())/maxVelocity));
                    }
                    if (velocity.length() < 5) {
                        velocity.x = 0;
                        velocity.y = 0;
                    }
                } else {
                    position.add(direction.scaled(dt));
                }
            } else {
                position.x = targetPosition.x;
                position.y = targetPosition.y;
                velocity.x = 0;
                velocity.y = 0;
            }
        }

        if (angle != targetAngle) {
            // Turns at 240 degrees per scaled second, which is 4 per 1/60 s, and snaps once within
            // one step of targetAngle.
            if (Math.abs(angle - targetAngle) < dt*4*60) {
                angle = targetAngle;
            } else {
                changes = true;
                if (angle < targetAngle) {
                    angle += dt*4*60;
                } else {
                    angle -= dt*4*60;
                }
            }
        }
        return changes;
    }

    @Override
    public String toString() {
        // Value in decimal followed by the symbol chosen by suit&3; for example, value 12 with
        // suit 1 gives "12♠".
        return Integer.toString(value)+"♥♠♦♣".charAt(suit&3);
    }

    @Override
    public boolean equals(Object obj) {
         if (obj == this) {
              return true;
         }
         if (obj == null) {
              return false;
         }
         // Requires the exact class. Position, angle and motion fields are ignored, which matches
         // hashCode.
         if (Card.class == obj.getClass()) {
              Card other = (Card)obj;
              return rotation == other.rotation && suit == other.suit && value == other.value;
         } else {
              return false;
         }
    }

    @Override
    public int hashCode() {
        return Objects.hash(rotation, suit, value);
    }
    /*
    * Decodes a hand written as '<...>': each character between the brackets
    * encodes one card, a blank stands for an empty slot (null).
    * */
    public static boolean parseHand(String string, List<Card> hand) {
        // Clears the hand first, so a failed parse leaves the cards decoded before the bad
        // character.
        hand.clear();
        if (string == null)
            return false;
        int N = string.length();
        if (N < 2 || string.charAt(0) != '<' || string.charAt(N - 1) != '>')
            return false;
        for (int i = 1; i < N - 1; ++i) {
            if (string.charAt(i) == ' '){
                hand.add(null);
                continue;
            }
            Card c = null;
            do {
                // Subtracts 0x40; the low 4 bits are the value, the next 2 the suit, and the rest
                // an offset of at most 3. For example, 0xA7 gives code 103: value 7, suit 2,
                // offset 1, and rotation (1+2)&3 = 3.
                int  code = string.charAt(i);
                if (code < 0x40)
                    break;
                code  -= 0x40;
                int value = code & 0x0F;  code >>= 4;  // value, 0..15
                int suit = code & 0x03;  code >>= 2;  // suit, range 0..3
                int rotation = code;
                if(rotation > 3)
                    break;
                rotation  += suit;
                rotation  &= 0x3;  // stored offset plus suit gives the rotation
                c = new Card(suit, value, rotation);
            } while(false);
            if (c == null)
                return false;
            hand.add(c);
        }
        return true;
    }

    public static String encodeHand(List<Card> hand) {
        // Returns "<>", which parseHand reads back as an empty hand and true.
        if (hand == null || hand.size() == 0){
            return "<>";
        }
        char[] chars = new char[hand.size() + 2];
        chars[0] = '<';
        chars[hand.size()+1] = '>';
        for (int i = 0; i < hand.size();) {
            Card c = hand.get(i);
            // Inverse of parseHand; adding 4 keeps the offset non-negative when rotation < suit.
            // It round-trips only for value 0..15 and suit 0..3.
            chars[++i] = c == null ? ' ' : (char)('@'+(c.value + 16*c.suit + 64*((4 + c.rotation - c.suit) & 0x03)));
        }
        return new String(chars);
    }
}
