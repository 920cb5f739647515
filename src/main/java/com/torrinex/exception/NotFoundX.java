/*
 * Checked exception with a message and an optional wrapped cause, adding nothing to its base.
 */
package com.torrinex.exception;

public class NotFoundX extends ExceptionBaseX{

   public NotFoundX(String message) {
      super(message);
   }
   public NotFoundX(String message, Throwable wrappedException) {
      super(message, wrappedException);
   }
}
