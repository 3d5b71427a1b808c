/*
 * Lets the exercise frame read each screen's id when switching.
 */
package exercice;

public interface ExerciceScreen
{
    public int getId();
}
