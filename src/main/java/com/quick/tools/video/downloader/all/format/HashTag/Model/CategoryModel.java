/*
 * Plain data holder with public, mutable fields; the constructor takes the title first, then the
 * icon resource id, then the category key.
 */
package com.quick.tools.video.downloader.all.format.HashTag.Model;

/**
 * One hashtag category: the screen title, its icon and the category key stored in the hashtag
 * database.
 */
public class CategoryModel {
    public int image;
    public String category;
    public String title;

    public CategoryModel(String title, int image, String category) {
        this.title = title;
        this.image = image;
        this.category = category;
    }
}
