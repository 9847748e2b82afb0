SET SCHEMA PORTAL;

-- Participants (type P): p1 signed his CAF, p2 has one to sign, a1 approves their forms.
INSERT INTO CS_PARTICIPANT (PAYEESEQ, USERID, FIRSTNAME, LASTNAME, TAXID, TERMINATIONDATE, REMOVEDATE, EFFECTIVESTARTDATE, EFFECTIVEENDDATE) VALUES
  (101, 'p1', 'Pat', 'Seller', '900000101', NULL, DATE '2200-01-01', DATE '2020-01-01', DATE '2200-01-01'),
  (102, 'p2', 'Paula', 'Storer', '900000102', NULL, DATE '2200-01-01', DATE '2020-01-01', DATE '2200-01-01'),
  (103, 'a1', 'Alan', 'Approver', '900000103', NULL, DATE '2200-01-01', DATE '2020-01-01', DATE '2200-01-01');
INSERT INTO CS_PAYEE (PAYEESEQ, PAYEEID, REMOVEDATE, EFFECTIVESTARTDATE, EFFECTIVEENDDATE) VALUES
  (101, 'P0001', DATE '2200-01-01', DATE '2020-01-01', DATE '2200-01-01'),
  (102, 'P0002', DATE '2200-01-01', DATE '2020-01-01', DATE '2200-01-01'),
  (103, 'P0003', DATE '2200-01-01', DATE '2020-01-01', DATE '2200-01-01');
INSERT INTO CS_TITLE (RULEELEMENTOWNERSEQ, NAME, REMOVEDATE, EFFECTIVEENDDATE) VALUES
  (301, 'Retail Sales Rep', NULL, NULL), (302, 'Retail Store Manager', NULL, NULL), (303, 'Retail District Manager', NULL, NULL);
INSERT INTO CS_POSITION (RULEELEMENTOWNERSEQ, PAYEESEQ, TITLESEQ, MANAGERSEQ, NAME, ISLAST, REMOVEDATE, EFFECTIVESTARTDATE,
  EFFECTIVEENDDATE, GENERICDATE1, GENERICATTRIBUTE3, GENERICATTRIBUTE7) VALUES
  (201, 101, 301, 203, 'POS-P0001', 1, DATE '2200-01-01', DATE '2020-01-01', DATE '2200-01-01', DATE '2020-01-01', 'NATIONAL RETAIL', 'V0001'),
  (202, 102, 302, 203, 'POS-P0002', 1, DATE '2200-01-01', DATE '2020-01-01', DATE '2200-01-01', DATE '2020-01-01', 'NATIONAL RETAIL', 'V0002'),
  (203, 103, 303, NULL, 'POS-P0003', 1, DATE '2200-01-01', DATE '2020-01-01', DATE '2200-01-01', DATE '2020-01-01', NULL, NULL);
INSERT INTO ASMT (RULEELEMENTOWNERSEQ, AGENT_ID, EFF_DT, TRMT_DT, DEALER_IND, REC_CREATE_USERID) VALUES
  (201, 'SCID001', DATE '2020-01-01', NULL, 'Y', 'c1');

-- Comp admin and workforce users (type C): each belongs to the CS_USR_GRP group and to its position's group.
INSERT INTO CS_USER (USERSEQ, ID, USERNAME, CREATEDATE, REMOVEDATE) VALUES
  (401, 'c1', 'Carol Admin', DATE '2020-01-01', DATE '2200-01-01'),
  (402, 'wra1', 'Rita Research', DATE '2020-01-01', DATE '2200-01-01'),
  (403, 'wqa1', 'Quinn Quality', DATE '2020-01-01', DATE '2200-01-01'),
  (404, 'wrm1', 'Ray Research', DATE '2020-01-01', DATE '2200-01-01'),
  (405, 'wqm1', 'Quincy Quality', DATE '2020-01-01', DATE '2200-01-01');
INSERT INTO CS_GROUP (GROUPSEQ, NAME, CREATEDATE, REMOVEDATE) VALUES
  (500, 'CCA Comp Users', DATE '2020-01-01', DATE '2200-01-01'), (501, 'CompAdmin', DATE '2020-01-01', DATE '2200-01-01'),
  (502, 'AppealWFMAnalyst', DATE '2020-01-01', DATE '2200-01-01'), (503, 'QCWFMAnalyst', DATE '2020-01-01', DATE '2200-01-01'),
  (504, 'AppealWFMManager', DATE '2020-01-01', DATE '2200-01-01'), (505, 'QCWFMManager', DATE '2020-01-01', DATE '2200-01-01');
INSERT INTO CS_USER_GROUPS (USERSEQ, GROUPSEQ, CREATEDATE, REMOVEDATE) VALUES
  (401, 500, DATE '2020-01-01', DATE '2200-01-01'), (401, 501, DATE '2020-01-01', DATE '2200-01-01'),
  (402, 500, DATE '2020-01-01', DATE '2200-01-01'), (402, 502, DATE '2020-01-01', DATE '2200-01-01'),
  (403, 500, DATE '2020-01-01', DATE '2200-01-01'), (403, 503, DATE '2020-01-01', DATE '2200-01-01'),
  (404, 500, DATE '2020-01-01', DATE '2200-01-01'), (404, 504, DATE '2020-01-01', DATE '2200-01-01'),
  (405, 500, DATE '2020-01-01', DATE '2200-01-01'), (405, 505, DATE '2020-01-01', DATE '2200-01-01');

INSERT INTO CCA_USER (CCA_USER_NET_ID, CCA_USER_FIRST_NAME, CCA_USER_LAST_NAME, PARTICIPANTID, POSTYPEID, POS_STRT_DT, CCA_USER_EFF_DT,
  APP_LOGIN_ID, CCA_USER_EMAIL_ADDR) VALUES
  ('p1', 'Pat', 'Seller', 'P0001', 'Retail Sales Rep', DATE '2020-01-01', DATE '2020-01-01', 'p1', 'p1@localhost'),
  ('p2', 'Paula', 'Storer', 'P0002', 'Retail Store Manager', DATE '2020-01-01', DATE '2020-01-01', 'p2', 'p2@localhost'),
  ('a1', 'Alan', 'Approver', 'P0003', 'Retail District Manager', DATE '2020-01-01', DATE '2020-01-01', 'a1', 'a1@localhost'),
  ('c1', 'Carol', 'Admin', NULL, 'CompAdmin', DATE '2020-01-01', DATE '2020-01-01', 'c1', 'c1@localhost'),
  ('wra1', 'Rita', 'Research', NULL, 'AppealWFMAnalyst', DATE '2020-01-01', DATE '2020-01-01', 'wra1', 'wra1@localhost'),
  ('wqa1', 'Quinn', 'Quality', NULL, 'QCWFMAnalyst', DATE '2020-01-01', DATE '2020-01-01', 'wqa1', 'wqa1@localhost'),
  ('wrm1', 'Ray', 'Research', NULL, 'AppealWFMManager', DATE '2020-01-01', DATE '2020-01-01', 'wrm1', 'wrm1@localhost'),
  ('wqm1', 'Quincy', 'Quality', NULL, 'QCWFMManager', DATE '2020-01-01', DATE '2020-01-01', 'wqm1', 'wqm1@localhost');
INSERT INTO CCA_POS_TYPE (POSTYPEID, POS_TYPE_NAME, STAT_REQ) VALUES
  ('Retail Sales Rep', 'Retail Sales Rep', 'N'), ('Retail Store Manager', 'Retail Store Manager', 'N'),
  ('Retail District Manager', 'Retail District Manager', 'N');
INSERT INTO PCS_EMPL_HIER (CCA_USER_NET_ID, CCA_USER_SPVR_NET_ID, POSTYPEID, SPVR_POSTYPEID) VALUES
  ('p1', 'a1', 'Retail Sales Rep', 'Retail District Manager'), ('p2', 'a1', 'Retail Store Manager', 'Retail District Manager'),
  ('a1', NULL, 'Retail District Manager', NULL);
INSERT INTO PCS_EMPL_SALES_CHNL (CCA_USER_NET_ID, SALES_CHNL_TYPE, SALES_CHNL_ID, PCS_EMPL_SALES_CHNL_EFF_DT) VALUES
  ('p1', 'RETAIL', 'SC100', DATE '2020-01-01'), ('p2', 'RETAIL', 'SC100', DATE '2020-01-01');
INSERT INTO PCS_SALES_CHNL (SALES_CHNL_ID, SALES_CHNL_TYPE) VALUES ('SC100', 'RETAIL'), ('SC200', 'DEALER');

-- Roles and super functions of the positions.
INSERT INTO TITLE_ROLE (ROLE_CD, TITLE_NAME) VALUES
  ('PARTICIPANT', 'Retail Sales Rep'), ('PARTICIPANT', 'Retail Store Manager'), ('APPROVER', 'Retail District Manager'),
  ('ADMIN', 'CompAdmin'), ('WFM_ANALYST', 'AppealWFMAnalyst'), ('WFM_ANALYST', 'QCWFMAnalyst'),
  ('WFM_MANAGER', 'AppealWFMManager'), ('WFM_MANAGER', 'QCWFMManager');
INSERT INTO FNCTN (FNCTN_CD, FNCTN_NAME, SUPR_FNCTN_IND, SUPR_FNCTN_CD) VALUES
  ('FORMS', 'Forms', 'Y', NULL), ('APPEALS', 'Appeals', 'Y', NULL), ('WFM', 'Workforce Management', 'Y', NULL),
  ('ADMIN', 'Administration', 'Y', NULL), ('Home', 'Home Page', 'N', 'Banner');
INSERT INTO ROLE_FNCTN (ROLE_CD, FNCTN_CD) VALUES
  ('PARTICIPANT', 'FORMS'), ('PARTICIPANT', 'APPEALS'), ('APPROVER', 'FORMS'), ('APPROVER', 'APPEALS'),
  ('ADMIN', 'ADMIN'), ('ADMIN', 'FORMS'), ('ADMIN', 'APPEALS'), ('ADMIN', 'WFM'),
  ('WFM_ANALYST', 'WFM'), ('WFM_ANALYST', 'APPEALS'), ('WFM_MANAGER', 'WFM'), ('WFM_MANAGER', 'APPEALS');
INSERT INTO CCA_ROLE (CCA_ROLE_CD) VALUES ('PARTICIPANT'), ('APPROVER'), ('ADMIN'), ('WFM_ANALYST'), ('WFM_MANAGER');

-- Forms: the district manager starts and approves the forms of his reports.
INSERT INTO CCA_FNCTN (CCA_FNCTN_CD, CCA_FNCTN_NAME, CCA_FNCTN_DESC, CCA_SUPR_FNCTN_CD) VALUES
  ('RUR', 'Ramp Up Request', 'Ramp Up Request', 'Forms'), ('GR', 'Guarantee Request', 'Guarantee Request', 'Forms'),
  ('SRUR', 'Shortened Ramp Up Request', 'Shortened Ramp Up Request', 'Forms'),
  ('VRUR', 'Voluntary Removal Ramp Up Request', 'Voluntary Removal Ramp Up Request', 'Forms'),
  ('DSC', 'Daily Sales Collector', 'Daily Sales Collector', 'Forms'), ('MEAR', 'Month End Activations Report', 'Month End Activations Report', 'Forms');
INSERT INTO CCA_FNCTN_POS_INIT (CCA_FNCTN_CD, POSTYPEID, FNCTN_POS_INIT_EFF_DT, REC_CREATE_USERID) VALUES
  ('RUR', 'Retail District Manager', DATE '2020-01-01', 'c1'), ('GR', 'Retail District Manager', DATE '2020-01-01', 'c1'),
  ('SRUR', 'Retail District Manager', DATE '2020-01-01', 'c1'), ('VRUR', 'Retail District Manager', DATE '2020-01-01', 'c1');
INSERT INTO CCA_FNCTN_POS_APRVL (CCA_FNCTN_CD, POSTYPEID, FNCTN_APRVL_LEVEL, FNCTN_APRVL_CHAIN_ID, FNCTN_APRVL_SEQ, FNCTN_POS_APRVL_EFF_DT,
  REC_CREATE_USERID) VALUES
  ('RUR', 'Retail District Manager', 'Level 1', 1, 1, DATE '2020-01-01', 'c1'),
  ('GR', 'Retail District Manager', 'Level 1', 2, 1, DATE '2020-01-01', 'c1'),
  ('SRUR', 'Retail District Manager', 'Level 1', 3, 1, DATE '2020-01-01', 'c1'),
  ('VRUR', 'Retail District Manager', 'Level 1', 4, 1, DATE '2020-01-01', 'c1'),
  ('Appeals', 'Retail District Manager', 'Level 1', 5, 1, DATE '2020-01-01', 'c1');

-- Settings read through the function variables.
INSERT INTO POS_FNCTN_VAR (POS_FNCTN_VAR_SK, FNCTN_CD, SUPR_FNCTN_CD, CS_TITLE_NAME, POS_FNCTN_VAR_STRNG, POS_FNCTN_VAR_NBR,
  POS_FNCTN_VAR_SEQ, POS_FNCTN_VAR_EFF_DT) VALUES
  (1, 'CS_USR_GRP', NULL, 'CCA Comp Users', NULL, NULL, NULL, DATE '2020-01-01'),
  (2, 'HelpLink', NULL, NULL, 'localhost:8080/CCA/help.jsp?ID=', NULL, NULL, DATE '2020-01-01'),
  (3, 'OldTInfRpt', NULL, NULL, NULL, NULL, NULL, DATE '2020-01-01'),
  (4, 'BannerColr', NULL, NULL, 'Black', NULL, '1', DATE '2020-01-01'),
  (5, 'BannerColr', NULL, NULL, 'Red', NULL, '2', DATE '2020-01-01'),
  (6, 'BannerFSZ', NULL, NULL, '2', NULL, '1', DATE '2020-01-01'),
  (7, 'BannerFSZ', NULL, NULL, '4', NULL, '2', DATE '2020-01-01'),
  (8, 'SPIFCHANNEL', NULL, NULL, 'Retail', NULL, '1', DATE '2020-01-01'),
  (9, 'SPIFCHANNEL', NULL, NULL, 'Indirect', NULL, '2', DATE '2020-01-01'),
  (10, 'EVENTTYPE', NULL, NULL, 'ACT', NULL, '1', DATE '2020-01-01'),
  (11, 'EVENTTYPE', NULL, NULL, 'EQUP', NULL, '2', DATE '2020-01-01'),
  (12, 'GLACCOUNT', NULL, NULL, '600100', NULL, '1', DATE '2020-01-01'),
  (13, 'Generic', NULL, 'DiRT-MaxUploadFileSize', NULL, 5000000, NULL, DATE '2020-01-01'),
  (14, 'Generic', NULL, 'DiRT-PABatchThreshold', NULL, 500, NULL, DATE '2020-01-01'),
  (15, 'NIOLkDwDT', NULL, NULL, '31', NULL, NULL, DATE '2020-01-01'),
  (16, 'NIOCorpId', NULL, NULL, 'CORP', NULL, NULL, DATE '2020-01-01'),
  (17, 'NIOMarket', NULL, NULL, 'All', NULL, NULL, DATE '2020-01-01'),
  (31, 'NIOMarket', NULL, NULL, 'All Excl PR', NULL, NULL, DATE '2020-01-01'),
  (32, 'NIOMarket', NULL, NULL, 'PR / VI', NULL, NULL, DATE '2020-01-01'),
  (18, 'NIOContrt', NULL, NULL, '24', NULL, NULL, DATE '2020-01-01'),
  (19, 'NIODlrTyp', NULL, 'ALL', 'NATIONAL RETAIL', NULL, NULL, DATE '2020-01-01'),
  (33, 'NIODlrTyp', NULL, 'ALL', 'LOC STND', NULL, NULL, DATE '2020-01-01'),
  (34, 'NIODlrTyp', NULL, 'ALL', 'LOC STND CBD', NULL, NULL, DATE '2020-01-01'),
  (35, 'NIODlrTyp', NULL, 'ALL', 'OAR STND', NULL, NULL, DATE '2020-01-01'),
  (36, 'NIODlrTyp', NULL, 'ALL LOC', 'LOC STND', NULL, NULL, DATE '2020-01-01'),
  (37, 'NIODlrTyp', NULL, 'ALL LOC', 'LOC STND CBD', NULL, NULL, DATE '2020-01-01'),
  (38, 'NIODlrTyp', NULL, 'ALL OAR', 'OAR STND', NULL, NULL, DATE '2020-01-01'),
  (39, 'NIODlrTyp', NULL, 'LOC NON PRF', 'LOC STND', NULL, NULL, DATE '2020-01-01'),
  (40, 'NIODlrTyp', NULL, 'LOC CBD', 'LOC STND CBD', NULL, NULL, DATE '2020-01-01');
-- The NIO upload's column headers, in file order.
INSERT INTO POS_FNCTN_VAR (POS_FNCTN_VAR_SK, FNCTN_CD, POS_FNCTN_VAR_STRNG, POS_FNCTN_VAR_NBR, POS_FNCTN_VAR_SEQ, POS_FNCTN_VAR_EFF_DT) VALUES
  (20, 'NIOTemplt', 'Model ID', 1, '1', DATE '2020-01-01'), (21, 'NIOTemplt', 'Start Date', 2, '2', DATE '2020-01-01'),
  (22, 'NIOTemplt', 'End Date', 3, '3', DATE '2020-01-01'), (23, 'NIOTemplt', 'Corp Identifier', 4, '4', DATE '2020-01-01'),
  (24, 'NIOTemplt', 'Market', 5, '5', DATE '2020-01-01'), (25, 'NIOTemplt', 'RLOF', 6, '6', DATE '2020-01-01'),
  (26, 'NIOTemplt', 'Contract', 7, '7', DATE '2020-01-01'), (27, 'NIOTemplt', 'Detail Dealer Type', 8, '8', DATE '2020-01-01'),
  (28, 'NIOTemplt', 'Offer Amount', 9, '9', DATE '2020-01-01'),
  (29, 'NIOTemplt', 'IB Reimbursement Amount', 10, '10', DATE '2020-01-01'),
  (30, 'NIOTemplt', 'Minimum MRC', 11, '11', DATE '2020-01-01');

-- forms: the CAF page of each retail title; the short list of job titles that guides and estimators are assigned to.
INSERT INTO POS_FNCTN_VAR (POS_FNCTN_VAR_SK, FNCTN_CD, CS_TITLE_NAME, POS_FNCTN_VAR_STRNG, POS_FNCTN_VAR_EFF_DT) VALUES
  (7001, 'CAF', 'Retail Sales Rep', 'caf/RetailSalesRep', DATE '2020-01-01'),
  (7002, 'CAF', 'Retail Store Manager', 'caf/RetailStoreManager', DATE '2020-01-01'),
  (7003, 'CAF', 'Retail District Manager', 'caf/RetailDistrictManager', DATE '2020-01-01');
INSERT INTO CUSTOM_TITLE (CUSTOM_TITLE_SK, CS_TITLE_NAME, EFF_DT, REC_CREATE_USERID) VALUES
  (7001, 'Retail Sales Rep', DATE '2020-01-01', 'c1'), (7002, 'Retail Store Manager', DATE '2020-01-01', 'c1'),
  (7003, 'Retail District Manager', DATE '2020-01-01', 'c1');

-- CAFs: p1 signed the one of his title, p2 has not signed the one of hers.
INSERT INTO CAF_CNSTRCT_SECT (CAF_CNSTRCT_SECT_SK, CAF_CNSTRCT_SECT_NME, CAF_CNSTRCT_SECT_CLASS_NME, AVAL_FOR_NEW_CAFS, REC_CREATE_USERID) VALUES
  (1, 'Text', 'com.ralretra.intranet.calculationAppeals.business.logic.caf.TextCAFSection', 'Y', 'c1'),
  (2, 'HTML', 'com.ralretra.intranet.calculationAppeals.business.logic.caf.HtmlCAFSection', 'Y', 'c1'),
  (3, 'Target Commission Opportunity', 'com.ralretra.intranet.calculationAppeals.business.logic.caf.TargetCommissionOpportunityCAFSection', 'Y', 'c1'),
  (4, 'Bonus Opportunity', 'com.ralretra.intranet.calculationAppeals.business.logic.caf.BonusOpportunityCAFSection', 'Y', 'c1'),
  (5, 'New Hire Ramp Up and Guarantee', 'com.ralretra.intranet.calculationAppeals.business.logic.caf.NewHireRampUpAndGauranteeCAFSection', 'Y', 'c1'),
  (6, 'Empty', 'com.ralretra.intranet.calculationAppeals.business.logic.caf.EmptyCAFSection', 'Y', 'c1');
INSERT INTO CAF_MAIN (CAF_MAIN_SK, CS_TITLE_NAME, ACTV_DT, REC_CREATE_USERID) VALUES
  (1, 'Retail Sales Rep', DATE '2021-01-01', 'c1'), (2, 'Retail Store Manager', DATE '2021-01-01', 'c1');
INSERT INTO CAF_SECT (CAF_MAIN_SK, CAF_SECT_ID, CAF_CNSTRCT_SECT_SK, REC_CREATE_USERID) VALUES (1, 1, 1, 'c1'), (2, 1, 1, 'c1');
INSERT INTO CAF_SECT_FIELD (CAF_MAIN_SK, CAF_SECT_ID, CAF_SECT_FIELD_ID, CAF_SECT_FIELD_VAL, REC_CREATE_USERID) VALUES
  (1, 1, 'text', 'Commission is paid monthly on activations.', 'c1'), (2, 1, 'text', 'Commission is paid monthly on store activations.', 'c1');
INSERT INTO CAF_FORM (SBMSN_SK, SBMSN_DT, PAYEE_SEQ, CS_TITLE_NAME, RDY_FOR_BATCH, CAF_ACPTD, REC_CREATE_USERID, CAF_MAIN_SK) VALUES
  (1, DATE '2021-01-15', 101, 'Retail Sales Rep', 'N', 'Y', 'p1', 1);

-- Workforce team set-up: leads, and a manager, supervisor, lead and analysts not yet in the hierarchy (they do not sign in).
INSERT INTO CS_USER (USERSEQ, ID, USERNAME, CREATEDATE, REMOVEDATE) VALUES
  (406, 'wrl1', 'Lee Lead', DATE '2020-01-01', DATE '2200-01-01'), (407, 'wql1', 'Lou Lead', DATE '2020-01-01', DATE '2200-01-01'),
  (408, 'wrm2', 'Mia Manager', DATE '2020-01-01', DATE '2200-01-01'), (409, 'wrs1', 'Sam Supervisor', DATE '2020-01-01', DATE '2200-01-01'),
  (410, 'wrl2', 'Lena Lead', DATE '2020-01-01', DATE '2200-01-01'), (411, 'wra2', 'Ann Analyst', DATE '2020-01-01', DATE '2200-01-01'),
  (412, 'wra3', 'Abe Analyst', DATE '2020-01-01', DATE '2200-01-01');
INSERT INTO CS_GROUP (GROUPSEQ, NAME, CREATEDATE, REMOVEDATE) VALUES
  (506, 'AppealWFMSupervisor', DATE '2020-01-01', DATE '2200-01-01'), (507, 'AppealWFMLead', DATE '2020-01-01', DATE '2200-01-01'),
  (508, 'QCWFMLead', DATE '2020-01-01', DATE '2200-01-01');
INSERT INTO CS_USER_GROUPS (USERSEQ, GROUPSEQ, CREATEDATE, REMOVEDATE) VALUES
  (406, 507, DATE '2020-01-01', DATE '2200-01-01'), (407, 508, DATE '2020-01-01', DATE '2200-01-01'),
  (408, 504, DATE '2020-01-01', DATE '2200-01-01'), (409, 506, DATE '2020-01-01', DATE '2200-01-01'),
  (410, 507, DATE '2020-01-01', DATE '2200-01-01'), (411, 502, DATE '2020-01-01', DATE '2200-01-01'),
  (412, 502, DATE '2020-01-01', DATE '2200-01-01');

-- Workforce hierarchy: each manager has one lead with one analyst; the manager stands as the lead's supervisor.
INSERT INTO WORKFORCE_MANAGER_HIERARCHY (WORKFORCE_MANAGER_HIER_SK, USER_ID, USER_ID_TITLE, PARENT_ID, PARENT_ID_TITLE, ORG_LEVEL, ACTIVE_FLAG,
  REC_CREATE_USERID) VALUES
  (1, 'wrm1', 'Mgr', NULL, NULL, 0, 1, 'c1'), (2, 'wra1', 'Analyst', 'wrl1', 'Lead', 3, 1, 'c1'),
  (3, 'wqm1', 'Mgr', NULL, NULL, 0, 1, 'c1'), (4, 'wqa1', 'Analyst', 'wql1', 'Lead', 3, 1, 'c1'),
  (5, 'wrl1', 'Lead', 'wrm1', 'Spvr', 2, 1, 'c1'), (6, 'wql1', 'Lead', 'wqm1', 'Spvr', 2, 1, 'c1');

-- Periods and the channel / detail dealer type lookup, one row a month from 2020 to 2035.
INSERT INTO PERIOD (PERIODSEQ, PERIODTYPEID, STARTDATE, ENDDATE, DESCRIPTION)
SELECT 1000 + X, 'month', DATEADD(MONTH, X, DATE '2020-01-01'), DATEADD(MONTH, X + 1, DATE '2020-01-01'),
  TO_CHAR(DATEADD(MONTH, X, DATE '2020-01-01'), 'YYYY-MON') FROM SYSTEM_RANGE(0, 191);
INSERT INTO TRUECOMP_LOOKUP_FLAT (LOOKUP_TABLE_NAME, DIM1_STRING, DIM2_STRING, CALENDAR_MONTH)
SELECT 'SYSTEM: AppealChannel-DetailDealerType Relation', 'NATIONAL RETAIL', 'Retail', DATEADD(MONTH, X, DATE '2020-01-01')
FROM SYSTEM_RANGE(0, 191);

INSERT INTO PREPROC.SALES_CHNL_TYPE (SALES_CHNL_TYPE, SALES_CHNL_TYPE_DESC) VALUES ('RETAIL', 'RET'), ('DEALER', 'DLR');
INSERT INTO CMSN_SALES_CHNL_TYPE (CMSN_SALES_CHNL_TYPE_CD, CMSN_SALES_CHNL_TYPE_DESC) VALUES ('RET', 'Retail'), ('DLR', 'Dealer');

-- Appeals reference data.
INSERT INTO APPEAL_DATA_SOURCE (DATA_SOURCE_SK, DATA_SOURCE) VALUES
  (1, 'Submission'), (2, 'Escalation'), (3, 'Resolution'), (4, 'Submission Invalid'), (5, 'Escalation Invalid'),
  (6, 'Resolution Invalid'), (7, 'Final'), (8, 'Workforce');
INSERT INTO APPEAL_SOURCE_VALIDATION (APPEAL_SOURCE_VALIDATION_SK, VALUE_TYPE, VALID_STRING, DISPLAY_ORDER) VALUES
  (1, 'Technology', 'LTE', 1), (2, 'Technology', '5G', 2),
  (3, 'Request Type', 'All', 1), (4, 'Request Type', 'Activation', 2), (5, 'Request Type', 'Upgrade', 3),
  (6, 'Request Sub Type', 'New Line', 1), (7, 'Request Sub Type', 'Add A Line', 2),
  (8, 'ADD-A-PHONE', 'Y', 1), (9, 'ADD-A-PHONE', 'N', 2), (10, 'Direct Ship', 'Y', 1), (11, 'Direct Ship', 'N', 2),
  (12, 'Contract Length', '0', 1), (13, 'Contract Length', '24', 2),
  (14, 'Liability Type', 'CORPORATE', 1), (15, 'Liability Type', 'INDIVIDUAL', 2),
  (16, 'Action', 'CLOSED APPROVED', 1), (17, 'Action', 'CLOSED DENIED', 2), (18, 'Action', 'IN REVIEW', 3), (19, 'Action', 'ESCALATED', 4),
  (20, 'Reason Code', 'RC01', 1), (21, 'Reason Code', 'RC02', 2),
  (22, 'New/Used Indicator', 'NEW', 1), (23, 'New/Used Indicator', 'USED', 2),
  (24, 'NEW_USED_INDICATOR', 'NEW', 1), (25, 'NEW_USED_INDICATOR', 'USED', 2),
  (26, 'Service Type', 'VOICE', 1), (27, 'Service Type', 'DATA', 2), (28, 'SERVICE_TYPE', 'VOICE', 1), (29, 'SERVICE_TYPE', 'DATA', 2),
  (30, 'WFM Status', 'Assigned', 1), (31, 'WFM Status', 'In Work', 2), (32, 'WFM Status', 'Released', 3);
-- workforce: the research and QC statuses the WFM search offers (WFMAjaxCommand, dropdown "wfm status")
INSERT INTO APPEAL_SOURCE_VALIDATION (APPEAL_SOURCE_VALIDATION_SK, VALUE_TYPE, VALID_STRING, DISPLAY_ORDER) VALUES
  (7101, 'WFM Status', 'Unassigned', 4), (7102, 'WFM Status', 'QC Ready', 5), (7103, 'WFM Status', 'QC Unassigned', 6),
  (7104, 'WFM Status', 'QC Assigned', 7), (7105, 'WFM Status', 'QC In Work', 8), (7106, 'WFM Status', 'QC Opportunity', 9),
  (7107, 'WFM Status', 'QC Complete', 10), (7108, 'WFM Status', 'Final Review', 11);
INSERT INTO APPEAL_REF_COLUMN (APPEAL_REF_COLUMN_SK, COLUMN_NAME, DISPLAY_NAME, DATA_SOURCE_SK, COLUMN_ORDER) VALUES
  (1, 'AGENT_CODE_SCID', 'Agent Code/SCID', 1, 1), (2, 'TECHNOLOGY', 'Technology', 1, 2),
  (3, 'IMEI_SIM_ESN_MEID_MACID', 'IMEI/SIM/ESN/MEID/MACID', 1, 3), (4, 'PTN_MIN', 'PTN/MIN', 1, 4), (5, 'PHONE_MODEL', 'Phone Model', 1, 5),
  (6, 'BAN', 'BAN', 1, 6), (7, 'CUSTOMER_NAME', 'Customer Name', 1, 7), (8, 'REQUEST_TYPE', 'Request Type', 1, 8),
  (9, 'REQUEST_SUB_TYPE', 'Request Sub Type', 1, 9), (10, 'PLAN_NAME_SOC', 'Plan Name/SOC', 1, 10), (11, 'ADD_A_PHONE', 'ADD-A-PHONE', 1, 11),
  (12, 'LTS_RANK', 'LTS Rank', 1, 12), (13, 'MONTHLY_RECURRING_CHARGE', 'Monthly Recurring Charge', 1, 13),
  (14, 'COMMISSION_PAID', 'Commission Paid', 1, 14), (15, 'COMMISSION_DUE', 'Commission Due', 1, 15),
  (16, 'TRANSACTION_DATE', 'Transaction Date', 1, 16), (17, 'REBATE_LIFE_ON_FILE', 'Rebate Life On File', 1, 17),
  (18, 'APPEAL_ID', 'Appeal ID', 1, 18), (19, 'SUBMITTER_COMMENT', 'Submitter Comments', 1, 19), (20, 'DIRECT_SHIP', 'Direct Ship', 1, 20),
  (21, 'CONTRACT_LENGTH', 'Contract Length', 1, 21), (22, 'LIABILITY_TYPE', 'Liability Type', 1, 22),
  (23, 'APPEAL_ID', 'Appeal ID', 2, 1), (24, 'TECHNOLOGY', 'Technology', 2, 2), (25, 'IMEI_SIM_ESN_MEID_MACID', 'IMEI/SIM/ESN/MEID/MACID', 2, 3),
  (26, 'PTN_MIN', 'PTN/MIN', 2, 4), (27, 'BAN', 'BAN', 2, 5), (28, 'CUSTOMER_NAME', 'Customer Name', 2, 6),
  (29, 'PLAN_NAME_SOC', 'Plan Name/SOC', 2, 7), (30, 'ADD_A_PHONE', 'ADD-A-PHONE', 2, 8), (31, 'LTS_RANK', 'LTS Rank', 2, 9),
  (32, 'MONTHLY_RECURRING_CHARGE', 'Monthly Recurring Charge', 2, 10), (33, 'COMMISSION_PAID', 'Commission Paid', 2, 11),
  (34, 'COMMISSION_DUE', 'Commission Due', 2, 12), (35, 'TRANSACTION_DATE', 'Transaction Date', 2, 13),
  (36, 'REBATE_LIFE_ON_FILE', 'Rebate Life On File', 2, 14), (37, 'DIRECT_SHIP', 'Direct Ship', 2, 15),
  (38, 'CONTRACT_LENGTH', 'Contract Length', 2, 16), (39, 'LIABILITY_TYPE', 'Liability Type', 2, 17),
  (40, 'ESCALATION_COMMENT', 'Escalation Comments', 2, 18);
INSERT INTO APPEAL_ERROR_MASTER (ERROR_CODE, ERROR_MESSAGE) VALUES
  ('ERR01', 'Action is required'), ('ERR02', 'Action is not valid'), ('ERR03', 'ADD-A-PHONE is not valid'),
  ('ERR04', 'Agent Code/SCID is required'), ('ERR05', 'Appeal ID is not valid'), ('ERR06', 'Appeal ID is required'),
  ('ERR07', 'BAN is not valid'), ('ERR08', 'BAN is too long'), ('ERR09', 'Commission Due is not valid'), ('ERR10', 'Commission Due has more than two decimals'),
  ('ERR11', 'Commission Paid is not valid'), ('ERR12', 'Commission Paid has more than two decimals'), ('ERR13', 'Contract Length is not valid'),
  ('ERR14', 'Customer Name is not valid'), ('ERR15', 'Direct Ship is not valid'), ('ERR16', 'Direct Ship is required'),
  ('ERR19', 'IMEI/SIM/ESN/MEID/MACID is required'), ('ERR20', 'IMEI/SIM/ESN/MEID/MACID is too long'),
  ('ERR21', 'Liability Type is not valid'), ('ERR22', 'Liability Type is required'), ('ERR23', 'Monthly Recurring Charge is not valid'),
  ('ERR24', 'Monthly Recurring Charge has more than two decimals'), ('ERR25', 'Monthly Recurring Charge is required'), ('ERR26', 'Phone Model is too long'),
  ('ERR27', 'Plan Name/SOC is not valid'), ('ERR28', 'PTN/MIN must have 10 digits'), ('ERR29', 'PTN/MIN is not valid'), ('ERR30', 'PTN/MIN is required'),
  ('ERR31', 'Reason Code is not valid'), ('ERR32', 'Rebate Life On File is not valid'), ('ERR33', 'Rebate Life On File is too long'),
  ('ERR34', 'Reconciler Comments are required'), ('ERR35', 'Reconciler Comments are too long'),
  ('ERR37', 'Reconciler Upload Date is not valid'), ('ERR38', 'Reconciler Upload Date is required'),
  ('ERR39', 'Request Sub Type is not valid'), ('ERR40', 'Request Sub Type is required'), ('ERR41', 'Request Type is not valid'),
  ('ERR42', 'Request Type is required'), ('ERR43', 'Researched By is not valid'), ('ERR44', 'Researched By is required'),
  ('ERR45', 'Submitter Comments are required'), ('ERR46', 'Submitter Comments are too long'), ('ERR47', 'Technology is not valid'),
  ('ERR48', 'Technology is required'), ('ERR49', 'Transaction Date is not valid'), ('ERR50', 'Transaction Date is required'),
  ('ERR70', 'Appeal ID cannot be processed'), ('ERR79', 'Appeal ID is repeated in the file'), ('ERR81', 'Agent Code/SCID is not valid'),
  ('ERR82', 'IMEI/SIM/ESN/MEID/MACID is not valid'), ('ERR83', 'Phone Model is not valid'), ('ERR90', 'LTS Rank is not valid');
INSERT INTO APPEAL_RSN_TYPE (APPEAL_RSN_TYPE_CD, APPEAL_RSN_TYPE_NAME) VALUES ('MISSING', 'Missing Commission'), ('WRONG', 'Wrong Amount');
INSERT INTO APPEAL_CAT_TYPE (APPEAL_CAT_TYPE_CD, APPEAL_CAT_TYPE_NAME) VALUES ('ACT', 'Activation'), ('UPG', 'Upgrade');
INSERT INTO APPEAL_RES_TYPE (APPEAL_RES_TYPE_CD, APPEAL_RES_TYPE_NAME, APPEAL_RES_TYPE_DESC) VALUES
  ('PAID', 'Paid', 'Commission paid'), ('DENIED', 'Denied', 'Appeal denied');
INSERT INTO CLAIM_STUS_TYPE (CLAIM_STUS_TYPE_CD, CLAIM_STUS_TYPE_NAME) VALUES
  ('Pending', 'Pending'), ('Escalated', 'Escalated'), ('Closed', 'Closed');
INSERT INTO APPEAL_REQ_TYPE_REF (REQUEST_TYPE, ACTIVITY_TYPE, SECONDARY_ACTIVITY_TYPE, SERVICE_TYPE, ADJUSTMENT_TYPE, CHANNEL) VALUES
  ('Activation', 'ACT', 'NEW', 'VOICE', 'DOLLAR', 'DEFAULT CHANNEL'), ('Upgrade', 'UPG', 'EXISTING', 'VOICE', 'DOLLAR', 'DEFAULT CHANNEL');
INSERT INTO APPEAL_DECISION_STAGE (APPEAL_DECISION_STAGE_SK, STAGE_NAME) VALUES (1, 'Audit'), (2, 'Decision');

-- DiRT: decision rules and appeal windows of the Retail channel.
INSERT INTO APPEAL_DECISION_RULE (APPEAL_DECISION_RULE_SK, CHANNEL, APPEAL_DECISION_STAGE_SK, RULE_NAME, RULE_DESCRIPTION, RULE_ORDER, SQL_TEXT,
  SQL_COST, EFFECTIVE_START_DATE, EFFECTIVE_END_DATE, ACTIVE_IND, REC_CREATE_USERID) VALUES
  (1, 'Retail', 1, 'R1', 'Appeal without research fields', 1, 'SELECT APPEAL_ID FROM APPEAL_FINAL WHERE APPEAL_ID NOT IN (SELECT APPEAL_ID FROM APPEAL_RESEARCH_FIELD)',
   1, DATE '2026-01-01', DATE '2026-02-01', 1, 'c1'),
  (2, 'Retail', 2, 'R2', 'Deny appeals older than 90 days', 1, 'SELECT APPEAL_ID FROM APPEAL_RESEARCH_FIELD WHERE ARF_GENERIC_NUMBER_1 > 90',
   1, DATE '2026-01-01', DATE '2026-02-01', 1, 'c1');
INSERT INTO COMMISSION_PYMT_CALENDAR (CHANNEL, TRANSACTION_MONTH, APPEAL_WINDOW, PAYMENT_DATE, FINAL_CALC_DATE, REC_CREATE_USERID) VALUES
  ('Retail', DATE '2026-01-01', 60, DATE '2026-02-20', DATE '2026-02-15', 'c1'),
  ('Retail', DATE '2026-02-01', 60, DATE '2026-03-20', DATE '2026-03-15', 'c1');

-- SPIF attributes.
INSERT INTO SPIF_ATTRIBUTE_MAPPING (SPIF_ATTRIBUTE_MAPPING_SK, DISPLAY_NAME, TABLE_NAME, TABLE_ALIAS, GENERIC_TABLE_PAGE_NUMBER, DB_COLUMN_NAME,
  HTML_ELEMENT_TYPE, MULTI_SELECT, SQL_FOR_VALUES, REGEX_VALIDATION, DISPLAY_ORDER) VALUES
  (1, 'SKU', 'CS_SALESTRANSACTION', 'CS_SALESTRANSACTION', NULL, 'PRODUCTID', 'TEXT_CONTAINS', 'N', NULL, NULL, 1),
  (2, 'Contract Length', 'CS_GASALESTRANSACTION', 'CS_GA', '1', 'GENERICATTRIBUTE5', 'SELECT', 'Y', NULL, NULL, 2),
  (3, 'Activation Date', 'CS_SALESTRANSACTION', 'CS_SALESTRANSACTION', NULL, 'COMPENSATIONDATE', 'DATE', 'N', NULL, NULL, 3),
  (4, 'Vendor Name', 'DEALER_SCID_V', 'dsv', NULL, 'VENDOR_NAME', 'SELECT', 'Y', 'SELECT DISTINCT VENDOR_NAME FROM DEALER_SCID_V ORDER BY 1', NULL, 4);
INSERT INTO SPIF_ATTRIBUTE_VALUE (SPIF_ATTRIBUTE_VALUE_SK, SPIF_ATTRIBUTE_MAPPING_SK, SPIF_ATTRIBUTE_VALUE, SPIF_ATTRIBUTE_DB_VALUE) VALUES
  (1, 2, '12 months', '12'), (2, 2, '24 months', '24');

-- admin: the National Offer upload's commission dealer types and categories, the overlay process (completed),
-- the NIO upload's error texts and the CSV report types.
INSERT INTO POS_FNCTN_VAR (POS_FNCTN_VAR_SK, FNCTN_CD, CS_TITLE_NAME, POS_FNCTN_VAR_STRNG, POS_FNCTN_VAR_EFF_DT) VALUES
  (700, 'NOCmDlType', 'ALL', 'AAFES', DATE '2020-01-01'), (701, 'NOCmDlType', 'ALL', 'APPLE', DATE '2020-01-01'),
  (702, 'NOCmDlType', 'ALL', 'BESTBUY', DATE '2020-01-01'), (703, 'NOCmDlType', 'ALL', 'LOC STND', DATE '2020-01-01'),
  (704, 'NOCmDlType', 'ALL', 'WALMART', DATE '2020-01-01'),
  (705, 'NOCategory', NULL, 'Activation', DATE '2020-01-01'), (706, 'NOCategory', NULL, 'Upgrade', DATE '2020-01-01'),
  (707, 'NOCategory', NULL, 'ACT/UPG', DATE '2020-01-01');
INSERT INTO PRCS_STAT (PRCS_STAT_SK, PRCS_NAME, PRCS_STAT_STUS, PRCS_STRT_DTTM) VALUES
  (1, 'SHELL NAT_SLS_MKT_OVERLY_PRCS', 'C', DATE '2020-01-01');
INSERT INTO NAT_INST_OVRLY_ERROR (ERROR_CD, ERROR_DESC) VALUES
  ('ERR001', 'Model ID is required'), ('ERR002', 'Model ID is too long'), ('ERR003', 'Model ID must be alphanumeric'),
  ('ERR004', 'Start Date is required'), ('ERR005', 'Start Date must be MM/DD/YYYY'), ('ERR006', 'End Date is required'),
  ('ERR007', 'End Date must be MM/DD/YYYY'), ('ERR008', 'End Date is before Start Date'), ('ERR009', 'Corp Identifier is required'),
  ('ERR010', 'Corp Identifier is not valid'), ('ERR011', 'RLOF is required'), ('ERR013', 'RLOF must be numeric'),
  ('ERR014', 'Contract is required'), ('ERR017', 'Contract is not valid'), ('ERR018', 'Detail Dealer Type is required'),
  ('ERR019', 'Detail Dealer Type is not valid'), ('ERR020', 'Offer Amount is required'), ('ERR021', 'Offer Amount must be numeric'),
  ('ERR022', 'Minimum MRC is required'), ('ERR023', 'Minimum MRC must be numeric'),
  ('ERR024', 'Offer overlaps an earlier row of the file'), ('ERR025', 'Offer repeats an earlier row of the file'),
  ('ERR026', 'Offer overlaps an offer already loaded'), ('ERR027', 'Offer repeats an offer already loaded'),
  ('ERR028', 'Start Date must be on or after the 1st of the current month'),
  ('ERR029', 'Start Date must be on or after the 1st of the previous month'), ('ERR032', 'Offer Amount is too large'),
  ('ERR033', 'Minimum MRC is too large'), ('ERR034', 'Market is required'), ('ERR035', 'Market is not valid'),
  ('ERR036', 'IB Reimbursement Amount must be numeric'), ('ERR037', 'IB Reimbursement Amount is too large');
INSERT INTO REPORT_OWNER.RPT_CSV_REPORT (RPT_ID, RPT_NAME) VALUES ('ODR1', 'Dealer Commission Detail'), ('ODR2', 'Dealer Chargebacks');

-- The database behind DatabaseCopier's @ccap link: a schema of this database with the tables it copies,
-- holding what the seed put in them.
CREATE SCHEMA CCAP;
CREATE TABLE CCAP.APPEAL_CAT_TYPE AS SELECT * FROM PORTAL.APPEAL_CAT_TYPE;
CREATE TABLE CCAP.APPEAL_RES_TYPE AS SELECT * FROM PORTAL.APPEAL_RES_TYPE;
CREATE TABLE CCAP.APPEAL_RSN_TYPE AS SELECT * FROM PORTAL.APPEAL_RSN_TYPE;
CREATE TABLE CCAP.CCA_ACTN_TYPE AS SELECT * FROM PORTAL.CCA_ACTN_TYPE;
CREATE TABLE CCAP.CCA_ACTUATE_FNCTN AS SELECT * FROM PORTAL.CCA_ACTUATE_FNCTN;
CREATE TABLE CCAP.CCA_DCD_ACTUATE_FNCTN AS SELECT * FROM PORTAL.CCA_DCD_ACTUATE_FNCTN;
CREATE TABLE CCAP.CCA_FNCTN AS SELECT * FROM PORTAL.CCA_FNCTN;
CREATE TABLE CCAP.CCA_FNCTN_POS_APRVL AS SELECT * FROM PORTAL.CCA_FNCTN_POS_APRVL;
CREATE TABLE CCAP.CCA_FNCTN_POS_INIT AS SELECT * FROM PORTAL.CCA_FNCTN_POS_INIT;
CREATE TABLE CCAP.CCA_FNCTN_TYPE AS SELECT * FROM PORTAL.CCA_FNCTN_TYPE;
CREATE TABLE CCAP.CCA_FORM_CAF AS SELECT * FROM PORTAL.CCA_FORM_CAF;
CREATE TABLE CCAP.CCA_FORM_DSC AS SELECT * FROM PORTAL.CCA_FORM_DSC;
CREATE TABLE CCAP.CCA_FORM_ERROR AS SELECT * FROM PORTAL.CCA_FORM_ERROR;
CREATE TABLE CCAP.CCA_FORM_GRQ AS SELECT * FROM PORTAL.CCA_FORM_GRQ;
CREATE TABLE CCAP.CCA_FORM_HIER AS SELECT * FROM PORTAL.CCA_FORM_HIER;
CREATE TABLE CCAP.CCA_FORM_MEAR AS SELECT * FROM PORTAL.CCA_FORM_MEAR;
CREATE TABLE CCAP.CCA_FORM_NATL_CMPLT AS SELECT * FROM PORTAL.CCA_FORM_NATL_CMPLT;
CREATE TABLE CCAP.CCA_FORM_NC_SALES_CMPLT AS SELECT * FROM PORTAL.CCA_FORM_NC_SALES_CMPLT;
CREATE TABLE CCAP.CCA_FORM_NC_SALES_STAGING AS SELECT * FROM PORTAL.CCA_FORM_NC_SALES_STAGING;
CREATE TABLE CCAP.CCA_FORM_QMN AS SELECT * FROM PORTAL.CCA_FORM_QMN;
CREATE TABLE CCAP.CCA_FORM_RETAIL_SALES_CMPLT AS SELECT * FROM PORTAL.CCA_FORM_RETAIL_SALES_CMPLT;
CREATE TABLE CCAP.CCA_FORM_RETAIL_SALES_ESCL AS SELECT * FROM PORTAL.CCA_FORM_RETAIL_SALES_ESCL;
CREATE TABLE CCAP.CCA_FORM_RETAIL_SALES_LOAD AS SELECT * FROM PORTAL.CCA_FORM_RETAIL_SALES_LOAD;
CREATE TABLE CCAP.CCA_FORM_RETAIL_SALES_STAGING AS SELECT * FROM PORTAL.CCA_FORM_RETAIL_SALES_STAGING;
CREATE TABLE CCAP.CCA_FORM_RUP AS SELECT * FROM PORTAL.CCA_FORM_RUP;
CREATE TABLE CCAP.CCA_FORM_SC_IAAE AS SELECT * FROM PORTAL.CCA_FORM_SC_IAAE;
CREATE TABLE CCAP.CCA_FORM_SC_ISM AS SELECT * FROM PORTAL.CCA_FORM_SC_ISM;
CREATE TABLE CCAP.CCA_FORM_SC_SMMS AS SELECT * FROM PORTAL.CCA_FORM_SC_SMMS;
CREATE TABLE CCAP.CCA_FORM_SRU AS SELECT * FROM PORTAL.CCA_FORM_SRU;
CREATE TABLE CCAP.CCA_FORM_STUS_TYPE AS SELECT * FROM PORTAL.CCA_FORM_STUS_TYPE;
CREATE TABLE CCAP.CCA_FORM_TSU AS SELECT * FROM PORTAL.CCA_FORM_TSU;
CREATE TABLE CCAP.CCA_FORM_VRU AS SELECT * FROM PORTAL.CCA_FORM_VRU;
CREATE TABLE CCAP.CCA_POS_FNCTN_VAR AS SELECT * FROM PORTAL.CCA_POS_FNCTN_VAR;
CREATE TABLE CCAP.CCA_POS_TYPE AS SELECT * FROM PORTAL.CCA_POS_TYPE;
CREATE TABLE CCAP.CCA_POS_TYPE_NATL AS SELECT * FROM PORTAL.CCA_POS_TYPE_NATL;
CREATE TABLE CCAP.CCA_ROLE AS SELECT * FROM PORTAL.CCA_ROLE;
CREATE TABLE CCAP.CCA_ROLE_FNCTN AS SELECT * FROM PORTAL.CCA_ROLE_FNCTN;
CREATE TABLE CCAP.CCA_USER AS SELECT * FROM PORTAL.CCA_USER;
CREATE TABLE CCAP.CCA_USER_PROXY AS SELECT * FROM PORTAL.CCA_USER_PROXY;
CREATE TABLE CCAP.CCA_USER_ROLE AS SELECT * FROM PORTAL.CCA_USER_ROLE;
CREATE TABLE CCAP.CCA_USER_SCRPT_ACTN_ALRT AS SELECT * FROM PORTAL.CCA_USER_SCRPT_ACTN_ALRT;
CREATE TABLE CCAP.CCA_USER_STD AS SELECT * FROM PORTAL.CCA_USER_STD;
CREATE TABLE CCAP.CLAIM_STUS_TYPE AS SELECT * FROM PORTAL.CLAIM_STUS_TYPE;
CREATE TABLE CCAP.CSA_DSTRC AS SELECT * FROM PORTAL.CSA_DSTRC;
CREATE TABLE CCAP.CSA_DSTRC_SALES_CHNL AS SELECT * FROM PORTAL.CSA_DSTRC_SALES_CHNL;
CREATE TABLE CCAP.CSA_HIER_DSTRC AS SELECT * FROM PORTAL.CSA_HIER_DSTRC;
CREATE TABLE CCAP.CSA_HIER_SC_TYPE AS SELECT * FROM PORTAL.CSA_HIER_SC_TYPE;
