package com.zenvario.ristikontra;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
    @Test
    public void firstStartShowsTheRulesThenTheDeal() {
        Screen screen = new Screen().frames(5);
        assertEquals(4, screen.game.state);
        assertEquals("Rules of the game", screen.game.infoPanel.body);

        // a tap on the rules closes them
        screen.tap(100, 300).frames(10);
        assertEquals(1, screen.game.state);
        assertEquals(28, screen.game.stock.size());
        for (int seat = 0; seat < 4; seat++)
            assertEquals(6, screen.game.hands.get(seat).size());
    }
}
