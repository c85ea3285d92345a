/*
 * Declares a wish list model type that has no fields or methods.
 */
package com.vellania.qdha.models.items;

public class WishListItem {
}
