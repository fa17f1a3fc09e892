package net.ralnetra.frogleveling.client;

/**
 * This class declares no members.
 */
public class FrogKeybinds {
}
