package com.weldero.hightail.android.spaces.model.config;

import android.util.Log;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.services.EnvironmentManager;

import java.util.HashMap;
import java.util.Map;

/**
 * A model of the spaces configuration, holding one {@link EnvironmentModel} per environment type.
 */
public class SpacesConfigModel extends BaseDtoModel<SpacesConfigDTO> {

  private static final String LOG_TAG = SpacesConfigModel.class.getSimpleName();

  SpacesConfigDTO.Environment mCommon;

  // The map of environments, keyed by the type of environment.
  Map<EnvironmentManager.EnvironmentType, EnvironmentModel> mEnvironmentMap = new HashMap<>();

  // CONSTRUCTION

  public SpacesConfigModel(SpacesConfigDTO dto) {
    super(dto);
    // The listener keeps the environment map in step with every later DTO change; the direct call
    // below fills it once for the initial DTO.
    addListener(new Listener() {
      @Override
      public void onChanged(SpacesConfigDTO spacesConfigDTO, SpacesConfigDTO oldDto) {
        onDtoChanged(spacesConfigDTO, oldDto);
      }
    });
    onDtoChanged(dto, null);
  }

  /**
   * Called when the DTO is changed; rebuilds the environment map from it.
   */
  private void onDtoChanged(SpacesConfigDTO dto, SpacesConfigDTO oldDto) {
    // Clearing first means environments dropped from the new DTO do not linger. If two entries map
    // to the same type, the later one wins.
    mEnvironmentMap.clear();
    for (SpacesConfigDTO.Environment environment : dto.environments) {
      EnvironmentManager.EnvironmentType envType =
          EnvironmentManager.getEnvFromString(environment.type);
      mEnvironmentMap.put(envType, new EnvironmentModel(environment));
    }
  }

  // PUBLIC API

  public EnvironmentModel getEnvironment(EnvironmentManager.EnvironmentType type) {
    return mEnvironmentMap.get(type);
  }

  /**
   * The type must already be in the map, or the lookup gives null and the next dereference throws.
   * The change is written into the existing model's DTO, so the put only re-stores the same
   * object.
   */
  public void setBaseUrls(EnvironmentManager.EnvironmentType type, BaseUrlsDTO urls) {
    EnvironmentModel model = mEnvironmentMap.get(type);
    Log.d(LOG_TAG, "[setBaseUrls]");
    model.getDto().baseUrls = BaseUrlsModel.convert(urls);
    mEnvironmentMap.put(type, model);
  }
}
