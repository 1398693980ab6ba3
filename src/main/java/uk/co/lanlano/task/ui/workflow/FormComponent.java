/*
 * Component contract that builds FormFragment's dependencies, combining FormModule with those
 * exposed by AppComponent.
 */
package uk.co.lanlano.task.ui.workflow;

import dagger.Component;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.util.PerFragment;

@PerFragment
@Component(
    modules = {FormModule.class},
    dependencies = AppComponent.class
)
public interface FormComponent {
  void inject(FormFragment formFragment);
}
