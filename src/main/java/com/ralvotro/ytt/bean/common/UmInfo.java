/*
 * Pairs an int userId with a list of tag strings; getTagList returns the stored list itself, or
 * null if none was set.
 */
package com.ralvotro.ytt.bean.common;

import java.util.List;

public class UmInfo {
   private List<String> tagList;
   private int userId;

   public List<String> getTagList() {
      return tagList;
   }

   public int getUserId() {
      return userId;
   }

   public void setTagList(List<String> tagList) {
      this.tagList = tagList;
   }

   public void setUserId(int userId) {
      this.userId = userId;
   }
}
