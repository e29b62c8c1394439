package jclient;

/**
 * The program's log, under the name that the jclient package uses without an import.
 */
class Log extends jutils.Log {
}
