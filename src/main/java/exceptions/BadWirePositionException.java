/*
 * A checked exception for a bad wire position, with the four usual Exception constructors passing
 * message and cause to the superclass.
 */
package exceptions;

public class BadWirePositionException extends Exception
{
    public BadWirePositionException()
    {
        super();
    }

    public BadWirePositionException(String message)
    {
        super(message);
    }

    public BadWirePositionException(Throwable cause)
    {
        super(cause);
    }

    public BadWirePositionException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
