/*
 * Enum with three constants, whose ordinals run 0 to 2 in order.
 */
package unnamed;

public enum InputMode {
   Default,
   UserInput,
   PreventUserInput;
}
