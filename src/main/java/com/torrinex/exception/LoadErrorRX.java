/*
 * Unchecked exception with a message and an optional wrapped cause, adding nothing to its base.
 */
package com.torrinex.exception;

public class LoadErrorRX extends RuntimeExceptionBaseRX {
   public LoadErrorRX(String message) {
      super(message);
   }

   public LoadErrorRX(String message, Throwable wrappedException) {
      super(message, wrappedException);
   }
}
