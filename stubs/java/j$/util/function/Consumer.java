/*
 * Stand-in for the D8 desugared library's j$.util.function.Consumer, written for this project: the
 * java.util type under the desugared name.
 */
package j$.util.function;

public interface Consumer<T> extends java.util.function.Consumer<T> {
}
