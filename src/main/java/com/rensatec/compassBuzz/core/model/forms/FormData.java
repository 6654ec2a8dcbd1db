package com.rensatec.compassBuzz.core.model.forms;

/**
 * What a form screen saved under its key in the form data cache, to be restored when the screen
 * comes back.
 */
public class FormData {
}
