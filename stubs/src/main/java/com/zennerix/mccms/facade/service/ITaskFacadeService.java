// Stand-in for the mccms facade (com.zennerix.mccms.facade): the task service of the developer back office.
package com.zennerix.mccms.facade.service;

import org.springframework.http.ResponseEntity;

public interface ITaskFacadeService {

    ResponseEntity<Boolean> updateStatus(Long taskId, Integer status, Integer pauseReason);
}
