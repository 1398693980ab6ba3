/*
 * Builds the dialog's presenter from AppComponent's dependencies plus Smets2Module, then fills the
 * dialog's injected fields.
 */
package uk.co.lanlano.task.ui.smets2;

import dagger.Component;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.util.PerActivity;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {Smets2Module.class})
public interface Smets2Component {

  void inject (Smets2CommsDialog fragment);

}
