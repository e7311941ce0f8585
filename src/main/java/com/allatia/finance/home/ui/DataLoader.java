/*
 * Single blocking load step that HomeLoadTask runs off the main thread.
 */
package com.allatia.finance.home.ui;

public interface DataLoader {
  void load();
}
