/*
 * Builds DBFlow's holder for this app by constructing AppDatabasedatabase_Database with this
 * holder, the only definition it creates.
 */
package com.raizlabs.android.dbflow.config;

/**
 * The registration that DBFlow's processor generates: creates every database definition of the app,
 * each of which puts its tables into this holder. FlowManager.init loads it by name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

  public GeneratedDatabaseHolder() {
    new AppDatabasedatabase_Database(this);
  }
}
