/*
 * Sets up, for one view-model scope, 68 SwitchingProvider objects numbered 0 through 67, each
 * given the application providers, this object and its own index. The constructor first stores the
 * application providers and an androidx SavedStateHandle, then creates the providers one by one in
 * index order. A static helper, createCheckoutRepository, builds a new CheckoutRepository on each
 * call from three services drawn from the owner's application providers. Once the constructor
 * returns, the object changes no further, since every field is final.
 */
package app.inject;

import androidx.lifecycle.SavedStateHandle;

import app.api.RemoteApiService;

import app.biometric.CheckoutRepository;

import app.data.UserRepository;

import app.inject.entry.Lookup;
import app.inject.internal.Marker;

/** Holds the saved state handle and the switching providers of this scope. */
public final class ViewModelProviders implements Lookup, Marker {
  /**
   * Application-level providers. createCheckoutRepository reads the biometric DAO, the remote API service
   * and the user repository from here.
   */
  public final AppProviders application;

  /**
   * Stored as given, with no null check; it is the only per-scope value held here besides the
   * providers.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * provider0 to provider67 form one run of 68 fields, where field providerN always holds the
   * SwitchingProvider built with index N. The index is the only argument that differs among them,
   * since all share the same application and owner.
   */
  public final SwitchingProvider provider0;

  /**
   * The fields are public and final, so any holder of this object can reach a provider directly by
   * field name, and none can be replaced after construction.
   */
  public final SwitchingProvider provider1;

  public final SwitchingProvider provider2;

  public final SwitchingProvider provider3;

  public final SwitchingProvider provider4;

  public final SwitchingProvider provider5;

  public final SwitchingProvider provider6;

  public final SwitchingProvider provider7;

  public final SwitchingProvider provider8;

  public final SwitchingProvider provider9;

  public final SwitchingProvider provider10;

  public final SwitchingProvider provider11;

  public final SwitchingProvider provider12;

  public final SwitchingProvider provider13;

  public final SwitchingProvider provider14;

  public final SwitchingProvider provider15;

  public final SwitchingProvider provider16;

  public final SwitchingProvider provider17;

  public final SwitchingProvider provider18;

  public final SwitchingProvider provider19;

  public final SwitchingProvider provider20;

  public final SwitchingProvider provider21;

  public final SwitchingProvider provider22;

  public final SwitchingProvider provider23;

  public final SwitchingProvider provider24;

  public final SwitchingProvider provider25;

  public final SwitchingProvider provider26;

  public final SwitchingProvider provider27;

  public final SwitchingProvider provider28;

  public final SwitchingProvider provider29;

  public final SwitchingProvider provider30;

  public final SwitchingProvider provider31;

  public final SwitchingProvider provider32;

  public final SwitchingProvider provider33;

  public final SwitchingProvider provider34;

  public final SwitchingProvider provider35;

  public final SwitchingProvider provider36;

  public final SwitchingProvider provider37;

  public final SwitchingProvider provider38;

  public final SwitchingProvider provider39;

  public final SwitchingProvider provider40;

  public final SwitchingProvider provider41;

  public final SwitchingProvider provider42;

  public final SwitchingProvider provider43;

  public final SwitchingProvider provider44;

  public final SwitchingProvider provider45;

  public final SwitchingProvider provider46;

  public final SwitchingProvider provider47;

  public final SwitchingProvider provider48;

  public final SwitchingProvider provider49;

  public final SwitchingProvider provider50;

  public final SwitchingProvider provider51;

  public final SwitchingProvider provider52;

  public final SwitchingProvider provider53;

  public final SwitchingProvider provider54;

  public final SwitchingProvider provider55;

  public final SwitchingProvider provider56;

  public final SwitchingProvider provider57;

  public final SwitchingProvider provider58;

  public final SwitchingProvider provider59;

  public final SwitchingProvider provider60;

  public final SwitchingProvider provider61;

  public final SwitchingProvider provider62;

  public final SwitchingProvider provider63;

  public final SwitchingProvider provider64;

  public final SwitchingProvider provider65;

  public final SwitchingProvider provider66;

  /**
   * The highest index in use, giving 68 providers in all; a new one needs its own field here and
   * its own constructor line with the next index, 68.
   */
  public final SwitchingProvider provider67;

  /**
   * Passing this to each SwitchingProvider lets the object escape before construction ends. While
   * provider0 is being created, all 68 provider fields are still null, so anything a switching
   * provider reads from its owner during its own construction sees them unset.
   */
  public ViewModelProviders(AppProviders application, SingletonComponentImpl singletonImpl,
      SavedStateHandle savedStateHandle) {
    // These two assignments come before any provider is created, so every SwitchingProvider, even
    // the first, is handed an owner whose application and savedStateHandle are already set.
    this.application = application;
    this.savedStateHandle = savedStateHandle;
    // Providers are built strictly in index order. At index 10, for example, provider0 to
    // provider9 already exist, while provider11 onward are still null.
    this.provider0 = new SwitchingProvider(application, this, 0);
    this.provider1 = new SwitchingProvider(application, this, 1);
    this.provider2 = new SwitchingProvider(application, this, 2);
    this.provider3 = new SwitchingProvider(application, this, 3);
    this.provider4 = new SwitchingProvider(application, this, 4);
    this.provider5 = new SwitchingProvider(application, this, 5);
    this.provider6 = new SwitchingProvider(application, this, 6);
    this.provider7 = new SwitchingProvider(application, this, 7);
    this.provider8 = new SwitchingProvider(application, this, 8);
    this.provider9 = new SwitchingProvider(application, this, 9);
    this.provider10 = new SwitchingProvider(application, this, 10);
    this.provider11 = new SwitchingProvider(application, this, 11);
    this.provider12 = new SwitchingProvider(application, this, 12);
    this.provider13 = new SwitchingProvider(application, this, 13);
    this.provider14 = new SwitchingProvider(application, this, 14);
    this.provider15 = new SwitchingProvider(application, this, 15);
    this.provider16 = new SwitchingProvider(application, this, 16);
    this.provider17 = new SwitchingProvider(application, this, 17);
    this.provider18 = new SwitchingProvider(application, this, 18);
    this.provider19 = new SwitchingProvider(application, this, 19);
    this.provider20 = new SwitchingProvider(application, this, 20);
    this.provider21 = new SwitchingProvider(application, this, 21);
    this.provider22 = new SwitchingProvider(application, this, 22);
    this.provider23 = new SwitchingProvider(application, this, 23);
    this.provider24 = new SwitchingProvider(application, this, 24);
    this.provider25 = new SwitchingProvider(application, this, 25);
    this.provider26 = new SwitchingProvider(application, this, 26);
    this.provider27 = new SwitchingProvider(application, this, 27);
    this.provider28 = new SwitchingProvider(application, this, 28);
    this.provider29 = new SwitchingProvider(application, this, 29);
    this.provider30 = new SwitchingProvider(application, this, 30);
    this.provider31 = new SwitchingProvider(application, this, 31);
    this.provider32 = new SwitchingProvider(application, this, 32);
    this.provider33 = new SwitchingProvider(application, this, 33);
    this.provider34 = new SwitchingProvider(application, this, 34);
    this.provider35 = new SwitchingProvider(application, this, 35);
    this.provider36 = new SwitchingProvider(application, this, 36);
    this.provider37 = new SwitchingProvider(application, this, 37);
    this.provider38 = new SwitchingProvider(application, this, 38);
    this.provider39 = new SwitchingProvider(application, this, 39);
    this.provider40 = new SwitchingProvider(application, this, 40);
    this.provider41 = new SwitchingProvider(application, this, 41);
    this.provider42 = new SwitchingProvider(application, this, 42);
    this.provider43 = new SwitchingProvider(application, this, 43);
    this.provider44 = new SwitchingProvider(application, this, 44);
    this.provider45 = new SwitchingProvider(application, this, 45);
    this.provider46 = new SwitchingProvider(application, this, 46);
    this.provider47 = new SwitchingProvider(application, this, 47);
    this.provider48 = new SwitchingProvider(application, this, 48);
    this.provider49 = new SwitchingProvider(application, this, 49);
    this.provider50 = new SwitchingProvider(application, this, 50);
    this.provider51 = new SwitchingProvider(application, this, 51);
    this.provider52 = new SwitchingProvider(application, this, 52);
    this.provider53 = new SwitchingProvider(application, this, 53);
    this.provider54 = new SwitchingProvider(application, this, 54);
    this.provider55 = new SwitchingProvider(application, this, 55);
    this.provider56 = new SwitchingProvider(application, this, 56);
    this.provider57 = new SwitchingProvider(application, this, 57);
    this.provider58 = new SwitchingProvider(application, this, 58);
    this.provider59 = new SwitchingProvider(application, this, 59);
    this.provider60 = new SwitchingProvider(application, this, 60);
    this.provider61 = new SwitchingProvider(application, this, 61);
    this.provider62 = new SwitchingProvider(application, this, 62);
    this.provider63 = new SwitchingProvider(application, this, 63);
    this.provider64 = new SwitchingProvider(application, this, 64);
    this.provider65 = new SwitchingProvider(application, this, 65);
    this.provider66 = new SwitchingProvider(application, this, 66);
    // After this line all 68 provider fields are non-null, and they stay that way for the object's
    // whole life because they are final.
    this.provider67 = new SwitchingProvider(application, this, 67);
  }

  /**
   * Static, so it takes the owner as an argument instead of using this; a null viewModelProviders
   * throws NullPointerException on the first field read. Each call builds a new
   * CheckoutRepository.
   */
  public static CheckoutRepository createCheckoutRepository(
      ViewModelProviders viewModelProviders) {
    // Arguments are evaluated left to right: first the biometric DAO from the static AppProviders
    // method, then the remote API service, then the user repository. The two casts throw
    // ClassCastException if a provider returns another type, and any exception thrown along the
    // way stops the repository from being built.
    return new CheckoutRepository(AppProviders.provideBioMetricDao(viewModelProviders.application), (RemoteApiService) viewModelProviders.application.remoteApiServiceProvider.get(), (UserRepository) viewModelProviders.application.userRepositoryProvider.get());
  }
}
