/*
 * Builds the per-fragment graph that injects RiskFormFragment. It takes the presenter from
 * RiskFormModule and the remaining dependencies from AppComponent.
 */
package uk.co.lanlano.task.ui.riskassessment;

import dagger.Component;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.util.PerFragment;

@PerFragment
@Component(modules = RiskFormModule.class, dependencies = AppComponent.class)
public interface RiskFormComponent {
    void inject(RiskFormFragment riskFormFragment);
}
