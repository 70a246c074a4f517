/*
 * Maps acknowledgement result names to numeric error codes, filled at construction.
 */
package com.lge.watch.wman;

import java.util.HashMap;

final class ErrorCodeMap
  extends HashMap
{
  ErrorCodeMap()
  {
    put("ACK_RESULT_ERROR_DATA", Integer.valueOf(100));
    put("ACK_RESULT_CANT_MAKE_FILE", Integer.valueOf(101));
  }
}
