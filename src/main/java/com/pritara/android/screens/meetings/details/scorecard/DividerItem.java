/*
 * Immutable scorecard item holding one flag and compared by value.
 */
package com.pritara.android.screens.meetings.details.scorecard;

public final class DividerItem extends ScorecardItem {
   public final boolean divider;

   public DividerItem(boolean divider) {
      this.divider = divider;
   }

   /**
    * Whether the divider line is shown.
    */
   public boolean getShow() {
      return this.divider;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DividerItem)) {
         return false;
      } else {
         DividerItem item = (DividerItem)other;
         // Equality and hash use only the flag, so any two items with the same flag match;
         // hashCode yields 1231 for true and 1237 for false.
         return this.divider == item.divider;
      }
   }

   public int hashCode() {
      return Boolean.hashCode(this.divider);
   }

   public String toString() {
      return "DividerItem(divider=" + this.divider + ")";
   }
}
