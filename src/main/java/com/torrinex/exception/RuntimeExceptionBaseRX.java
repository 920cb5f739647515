/*
 * Unchecked counterpart of the checked base exception, storing an optional wrapped cause and
 * folding its stack trace into toString.
 */
package com.torrinex.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class RuntimeExceptionBaseRX extends RuntimeException{
   /**
    * Set apart from Throwable's own cause, so getCause() returns null.
    */
   protected Throwable wrappedException;

   public RuntimeExceptionBaseRX(String message) {
      super(message);
   }

   public RuntimeExceptionBaseRX(String message, Throwable wrappedException) {
      super(message);
      setWrappedException(wrappedException);
   }

   public void setWrappedException(Throwable wrappedException) {
      this.wrappedException = wrappedException;
   }

   public Throwable getWrappedException() {
      return wrappedException;
   }

   public boolean hasWrappedException() {
      if(getWrappedException() != null) return true;
      return false;
   }

   /**
    * Same layout as the checked base, with cause text and stack trace first, then class name and
    * message, but no trailing newline.
    */
   public String toString() {
      StringBuffer buffer = new StringBuffer(1000);
      if(hasWrappedException()) {
         buffer.append(getWrappedException().toString());
         StringWriter sWriter = new StringWriter();
         PrintWriter writer = new PrintWriter(sWriter);
         getWrappedException().printStackTrace(writer);
         buffer.append(sWriter.getBuffer());
      }
      buffer.append(super.toString());
      return buffer.toString();
   }
}
