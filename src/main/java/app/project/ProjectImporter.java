/*
 * Checks the project export version read from the settings when the importer is built, and accepts
 * only version 1. It then supplies a cache manager from DatabaseFactory and a new JSON reader
 * bound to this format. Construction must succeed before either getter can be called, so every
 * instance holds settings whose version is exactly 1.
 */
package app.project;

import app.api.CacheManager;

import data.holders.ProjectVersionNeedsUpdateException;
import data.holders.ProjectVersionUnreadableException;

import export.ExportFormat;
import export.ExportReader;

import json.provider.JsonExportReader;

import settings.Settings;

import storage.DatabaseFactory;

import text.TextFormatter;

/**
 * Export format of projects. Only projects with export version 1 can be read.
 */
public final class ProjectImporter implements ExportFormat {
  public final Settings settings;


  /*
   CONSTRUCTORS
  */

  /** Fails if the export version found in the settings is not supported. */
  public ProjectImporter(final Settings settings) {
    super();
    this.settings = settings;

    final int version = settings.getInteger("project_export_version");

    // Version 2 and above raise the needs-update exception. For example, version 3 fails here
    // before the lower-bound check runs.
    if (version > 1) {
      throw new ProjectVersionNeedsUpdateException(
          TextFormatter.concat(
              "Trying to read a project with version ",
              version,
              ", highest supported version is 1"));
    }
    if (version < 1) {
      throw new ProjectVersionUnreadableException(
          TextFormatter.concat(
              "Trying to read a project with version ",
              version,
              ", lowest supported version is 1"));
    }
  }


  /*
   PUBLIC API
  */

  @Override
  public final CacheManager getCacheManager() {
    return DatabaseFactory.createDatabase();
  }

  @Override
  public final ExportReader getReader() {
    return new JsonExportReader(this);
  }
}
