/*
 * Lazily creates one component holder per activity and injects MainActivity's dependencies from it
 * during onCreate. Creation uses double-checked locking on componentLock with a volatile field, so
 * concurrent callers of getComponentManager see a single fully built holder. inject runs before
 * super.onCreate, so injected members are already set when BaseActivity's onCreate runs.
 */
package com.fennenex.metronomo.Activities;

import android.os.Bundle;

import unnamed.ComponentOwner;
import unnamed.TypeCasts;
import unnamed.MainActivityInjector;
import unnamed.ActivityComponentHolder;

public abstract class Hilt_MainActivity extends BaseActivity implements ComponentOwner<Object> {
   public volatile ActivityComponentHolder componentManager;
   public final Object componentLock = new Object();

   public final ActivityComponentHolder getComponentManager() {
      // The first check skips the lock once the holder exists, and the second check inside the
      // lock stops two racing threads from both creating one.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   public ActivityComponentHolder createComponentManager() {
      return new ActivityComponentHolder(this);
   }

   public void inject() {
      // This cast assumes the generated component implements MainActivityInjector; otherwise it
      // throws ClassCastException.
      MainActivityInjector injector = (MainActivityInjector)this.generatedComponent();
      TypeCasts.unsafeCast(this);
      MainActivity activity = (MainActivity)this;
      injector.injectMainActivity(activity);
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      this.inject();
      super.onCreate(savedInstanceState);
   }
}
