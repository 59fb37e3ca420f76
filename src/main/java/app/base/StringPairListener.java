/*
 * Callback that receives a changed key together with its new value.
 */
package app.base;

public interface StringPairListener
{
    void onPairChanged(String key, String value);
}
