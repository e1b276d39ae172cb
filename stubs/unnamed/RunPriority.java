// Stand-in for Compose's MutatePriority.
package unnamed;

public enum RunPriority {
    Default, UserInput, PreventUserInput
}
