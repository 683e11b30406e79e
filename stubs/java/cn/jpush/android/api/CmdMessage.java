/*
 * Stand-in for the JPush SDK's CmdMessage (not served here): the result of an SDK command, which
 * the stand-in never runs.
 */
package cn.jpush.android.api;

public class CmdMessage {
}
