/*
 * Immutable scorecard item carrying an error title and message, with value equality over those two
 * strings.
 */
package com.pritara.android.screens.meetings.details.scorecard;

public final class ErrorItem extends ScorecardItem {
   public final String title;
   public final String message;

   public ErrorItem(String title, String message) {
      this.title = title;
      this.message = message;
   }

   /**
    * The message shown under the title.
    */
   public String getSubtitle() {
      return this.message;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ErrorItem)) {
         return false;
      } else {
         ErrorItem item = (ErrorItem)other;
         // Both strings are dereferenced here and in hashCode, so title and message must be
         // non-null.
         if (!this.title.equals(item.title)) {
            return false;
         } else {
            return this.message.equals(item.message);
         }
      }
   }

   public int hashCode() {
      // The four boolean constants fold into a fixed prefix, ((1237*31+1231)*31+1237)*31+1237 =
      // 38074042, so only title and message vary the hash, which keeps it in step with equals;
      // toString prints the same fixed flags.
      return ((((Boolean.hashCode(false) * 31 + Boolean.hashCode(true)) * 31 + Boolean.hashCode(false)) * 31 + Boolean.hashCode(false)) * 31 + this.title.hashCode()) * 31 + this.message.hashCode();
   }

   public String toString() {
      return "ErrorItem(retry=false, error=true, loading=false, network=false, title=" + this.title + ", message=" + this.message + ")";
   }
}
