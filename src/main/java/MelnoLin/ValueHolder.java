/*
 * Adds no members to IndefiniteLengthCipherStream; it only gives that class another type name.
 */
package MelnoLin;

class ValueHolder extends IndefiniteLengthCipherStream {
} // ValueHolder
