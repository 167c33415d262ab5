/*
 * Stand-in for the D8 desugared library's j$.util.Spliterator, written for this project: the
 * java.util type under the desugared name.
 */
package j$.util;

public interface Spliterator<T> extends java.util.Spliterator<T> {
}
