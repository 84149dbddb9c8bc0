/*
 * Shows a layout screen and, when addListenerOnCbaceito runs, starts RecursosBVActivity with the
 * "user" string extra this activity received (null if none was sent).
 */
package pt.dordalia.iscacmobile.recursos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import pt.dordalia.iscacmobile.R;

public class Validar_entrada extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validar_entrada);
    }


    public void addListenerOnCbaceito(View v)
    {
        Intent myIntent = new Intent(this, RecursosBVActivity.class);
        String login  = getIntent().getStringExtra("user");
        myIntent.putExtra("user", login);
        startActivity(myIntent);
    }

}
