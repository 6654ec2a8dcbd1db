package com.rensatec.compassBuzz;

import android.app.Application;

public class BuzzApplication extends Application {
}
