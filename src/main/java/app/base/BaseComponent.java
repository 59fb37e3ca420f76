/*
 * Abstract Component base whose only constructor hands null to the superclass.
 */
package app.base;

import app.core.Component;

public abstract class BaseComponent extends Component
{
    protected BaseComponent()
    {
        super(null);
    }
}
