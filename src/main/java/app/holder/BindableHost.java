/*
 * Marker interface with no members, parameterized by a holder type.
 */
package app.holder;

public interface BindableHost<T extends BindableHolder>  {

}
