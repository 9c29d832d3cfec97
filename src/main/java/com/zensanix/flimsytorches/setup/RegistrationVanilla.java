/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.zensanix.flimsytorches.setup;

public class RegistrationVanilla {
}
