package MelnoLin;

/**
 * The warnings the commands of one client connection raise, kept for the client to read.
 */
class WarningCollector {
}
