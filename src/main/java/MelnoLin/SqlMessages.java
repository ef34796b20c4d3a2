package MelnoLin;

/** The name some callers use for SqlExceptions. */
class SqlMessages extends SqlExceptions {
}
