/*
 * Abstract subclass of BaseListFragment that adds no members or behavior.
 */
package app.base;

import app.fragment.BaseListFragment;

public abstract class BaseModule extends BaseListFragment {

}
