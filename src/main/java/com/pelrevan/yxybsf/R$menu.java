package com.pelrevan.yxybsf;

/**
 * Menu resource ids use type byte 0x0c. There are two entries, 0x0000 and 0x0001, in name order.
 */
public final class R$menu {
  public static final int chuck_main = 0x7f0c0000;

  public static final int chuck_transaction = 0x7f0c0001;

  private R$menu() {
  }
}
