/*
 * Turns a throwable's printed stack trace into a String by printing it through a PrintWriter onto
 * a StringWriter.
 */
package com.torrinex.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionHelper {

   private ExceptionHelper() {
   }

   public static String getStackTrace(Throwable throwable) {
      StringWriter sWriter = new StringWriter();
      throwable.printStackTrace(new PrintWriter(sWriter));
      return sWriter.toString();
   }
}
