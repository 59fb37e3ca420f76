// Stand-in for the ads SDK's singleton of shared parts: the looper source and the settings manager.
package q1;

public class m_2 {
    public static final m_2 A = new m_2();

    public final LooperSource r = new LooperSource();
    public final d_2 k = new d_2();
}
