package MelnoLin;

/** Another name of SqlStatement, a parsed statement. */
public interface ScriptStatement {
}
