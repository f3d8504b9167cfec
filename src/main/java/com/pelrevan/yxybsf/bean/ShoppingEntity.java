package com.pelrevan.yxybsf.bean;

/**
 * The cart as one serialised text of its goods (one "goodsUrl" per item).
 */
public class ShoppingEntity {

    private String shoppingCart;

    public String getShoppingCart() {
        return shoppingCart;
    }

    public void setShoppingCart(String shoppingCart) {
        this.shoppingCart = shoppingCart;
    }
}
