/*
 * Unchecked exception carrying a message and an optional wrapped cause; it adds nothing to its
 * base.
 */
package com.torrinex.exception;

public class MethodNotImplementedRX extends RuntimeExceptionBaseRX{
   public MethodNotImplementedRX(String message) {
      super(message);
   }

   public MethodNotImplementedRX(String message, Throwable wrappedException) {
      super(message, wrappedException);
   }
}
