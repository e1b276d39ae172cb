// Stand-in for a Material theme token key (the default shape token).
package unnamed;

public enum ColorToken { DEFAULT }
