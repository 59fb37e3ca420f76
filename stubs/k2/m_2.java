// Stand-in for the services' result-converter interface.
package k2;

public interface m_2 {
    Object e(h2.l_2 result);
}
