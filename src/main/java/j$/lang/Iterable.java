package j$.lang;

import java.util.Spliterator;
import java.util.function.Consumer;

public interface Iterable {
    static int toIntExact(long value) {
        int intValue = (int)value;
        // The cast keeps the low 32 bits. It widens back to the same value only if the value fit
        // in an int.
        if (value == (long)intValue) {
            return intValue;
        } else {
            throw new ArithmeticException();
        }
    }
    static long addExact(long x, long y) {
        long r = x + y;
        // Overflow iff both arguments have the opposite sign of the result
        if (((x ^ r) & (y ^ r)) < 0) {
            throw new ArithmeticException();
        }
        return r;
    }
    static int multiplyExact(int x, int y) {
        // A product of two ints always fits in a long, so comparing it with its int cast detects
        // overflow.
        long r = (long)x * (long)y;
        int rShort = (int)r;
        if (r != (long)rShort) {
            throw new ArithmeticException();
        }
        return rShort;
    }

    static long floorMod(long x, long y) {
        long mod = x % y;
        // if the signs are different and modulo not zero, adjust result
        if ((x ^ y) < 0 && mod != 0) {
            // For example, -7 % 3 is -1, adjusted to 2.
            return mod + y;
        }
        return mod ;
    }

      static long floorDiv(long x, long y) {
        long r = x / y;
        // if the signs are different and modulo not zero, round down
        if ((x ^ y) < 0 && (r * y != x)) {
            // For example, -7 / 3 truncates to -2, rounded down to -3.
            return r - 1;
        }
        return r;
    }

    static long multiplyExact(long x, long y) {
        // Do the possibly-overflowing multiplication, even though
        // the result may be wrong. Elide checks on cheap paths.
        long r = x * y;
        long ax = Math.abs(x);
        long ay = Math.abs(y);
        // When both magnitudes fit in 31 bits the product cannot overflow. MIN_VALUE * -1 divides
        // back to x, so it needs its own test.
        if ((((ax | ay) >>> 31 != 0)) &&
                (((y != 0) && (r / y != x)) || (x == Long.MIN_VALUE && y == -1))) {
            throw new ArithmeticException();
        }
        return r;
    }

     static long subtractExact(long x, long y) {
        long r = x - y;
        // Overflow iff the arguments have different signs and
        // the sign of the result is different from the sign of x
        if (((x ^ y) & (x ^ r)) < 0) {
            throw new ArithmeticException();
        }
        return r;
    }
    void forEach(Consumer action);

    Spliterator spliterator();
}
