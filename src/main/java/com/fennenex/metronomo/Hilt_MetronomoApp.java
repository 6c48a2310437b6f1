/*
 * Gives the application one app-wide component, built on first request by a provider that wires a
 * ContextModule over this application. onCreate fetches that component and injects MetronomoApp's
 * members before calling super.onCreate, so they are ready for the rest of startup.
 */
package com.fennenex.metronomo;

import androidx.multidex.MultiDexApplication;

import unnamed.ContextModule;
import unnamed.ComponentOwner;
import unnamed.TypeCasts;
import unnamed.AppComponent;
import unnamed.AppInjector;
import unnamed.AppComponentManager;
import unnamed.ComponentProvider;

public abstract class Hilt_MetronomoApp extends MultiDexApplication implements ComponentOwner<Object> {
   /**
    * The provider closes over the outer application instance, so the component's context is this
    * application.
    */
   public final AppComponentManager componentManager = new AppComponentManager(new ComponentProvider() {
      @Override
      public Object get() {
         AppComponent.Builder builder = AppComponent.builder();
         builder.contextModule(new ContextModule(Hilt_MetronomoApp.this));
         return builder.build();
      }
   });

   public final AppComponentManager getComponentManager() {
      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public void onCreate() {
      AppInjector injector = (AppInjector)this.generatedComponent();
      TypeCasts.unsafeCast(this);
      MetronomoApp app = (MetronomoApp)this;
      injector.injectMetronomoApp(app);
      super.onCreate();
   }
}
