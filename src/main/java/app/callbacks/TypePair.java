/*
 * Generic interface with two type parameters and no members.
 */
package app.callbacks;

public interface TypePair<T1,T2> {
}
