/*
 * A checked exception for a number out of range that also records whether that number was
 * negative.
 */
package exceptions;

/**
 * Describes a number that is outside of range
 */
public class ValueException extends Exception
{
    // Is value < 0?
    boolean isNegative;

    public ValueException()
    {
        isNegative = false;
    }

    public ValueException(String message)
    {
        super(message);
        isNegative = false;
    }

    /**
     * Only this constructor can set the flag; the other two constructors leave it false.
     */
    public ValueException(String message, boolean isNegative)
    {
        super(message);
        this.isNegative = isNegative;
    }

    public boolean isNegative()
    {
        return isNegative;
    }
}
