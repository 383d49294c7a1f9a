"""Sign-up, the employee record and the home (stand-in server): api2/signup2, api/getEmployeesData,
api2/signup, api/getDistrictStructure, educationapi/defineLeave2, api2/app_validator, login/auth.jsp
and the five requests of the refresh.

The record is built from the employee held in the store and the district's blocks, nyay
panchayats and schools, in the shape the app parses for each login type; its fax_number is what
sign-up keeps as the admin row's EId: a beo's block, the filter of its report tables, and an admin's
own id, which the admin's attendance screens read as a teacher id.
"""
from server import route, store, today


def teachers(school):
    return [{'teacher_name': t['teacher_name'], 'teacher_id': t['teacher_id']} for t in school['teachers']]


def schools_of(np):
    return [{'school': s['school'], 'udios': s['udios'], 'teachers': teachers(s)} for s in np['schools']]


def nyay_panchayats_of(block):
    return [{'nyay_panchayat': np['nyay_panchayat'], 'schools': schools_of(np)} for np in block['nyay_panchayats']]


def employee_record(emp):
    """The "record" object of the sign-up and employee-data replies."""
    login = emp['login_type']
    employee = {
        'login_type': login, 'username': emp['username'], 'attendance_type': emp['attendance_type'],
        'post': emp['post'], 'head_name': emp['head_name'], 'teacher_id': emp['eid'],
        'teacher_name': emp['username'], 'block': emp.get('block', ''), 'address1': emp.get('block', ''),
        'udios': emp.get('udios', ''), 'nyay_panchayat': emp.get('nyay_panchayat', ''),
        'registered': emp.get('mobile', ''), 'fax_number': emp['eid'] if login == 'admin' else emp.get('block', ''),
    }
    record = {'login_type': login, 'employee': employee}
    school = store.school(emp.get('udios', ''))
    if school:
        employee['school_name'] = school['school']
        record['colleague'] = teachers(school)
    blocks = [b for b in store.data['blocks'] if b['block'] in emp.get('blocks', [emp.get('block')])]
    if login in ('admin', 'beo'):
        record['block_list'] = [{'block_name': b['block']} for b in blocks]
        record['blocks'] = [{'block': b['block'], 'nyay_panchayats': nyay_panchayats_of(b)} for b in blocks]
        record['nyay_panchayats'] = [np for b in record['blocks'] for np in b['nyay_panchayats']]
        record['colleague'] = []
    if login == 'nprc':
        record['schools'] = [dict(s, block=b['block']) for b, np, s0 in store.schools()
                             if np['nyay_panchayat'] == emp.get('nyay_panchayat')
                             for s in [{'school': s0['school'], 'udios': s0['udios'], 'teachers': teachers(s0)}]]
    return record


def check(eid, otp):
    """The employee, or the plain-text reply the app shows for a wrong id or OTP."""
    emp = store.employee(eid)
    if emp is None:
        return None, 'invalid id/password'
    if otp is not None and emp['otp'] != otp:
        return None, 'otp not match'
    return emp, None


@route('api2/signup2')
def signup2(req):
    emp, error = check(req.form.get('eid', ''), req.form.get('otp', ''))
    if error:
        return error
    emp['fcm_token'] = req.form.get('fcm_token', '0')
    return {'record': employee_record(emp)}


@route('api/getEmployeesData')
def employees_data(req):
    emp, error = check(req.form.get('eid', ''), None)
    return error or {'record': employee_record(emp)}


def employee_schools(emp):
    """(block, nyay panchayat, school) of the schools an employee works for or oversees."""
    login = emp['login_type']
    for b, np, s in store.schools():
        if login in ('admin', 'beo'):
            if b['block'] in emp.get('blocks', [emp.get('block')]):
                yield b, np, s
        elif login == 'nprc':
            if np['nyay_panchayat'] == emp.get('nyay_panchayat'):
                yield b, np, s
        elif s['udios'] == emp.get('udios'):
            yield b, np, s


@route('api2/signup')
def signup(req):
    """The older sign-up reply (SignupDataSync): the form fields and the schools of each block."""
    emp, error = check(req.form.get('id', ''), req.form.get('pwd', ''))
    if error:
        return {'status_code': '404', 'status_message': error}
    blocks = {}
    for b, np, s in employee_schools(emp):
        blocks.setdefault(b['block'], []).append({'school': s['school'], 'udios': s['udios']})
    return {'status_code': '200', 'login_type': emp['login_type'], 'username': emp['username'],
            'fields': store.data['form_fields'],
            'block': [{'block': name, 'school': schools} for name, schools in blocks.items()]}


@route('api/getDistrictStructure')
def district_structure(req):
    """DistrictArchitect: every block of the district with its nyay panchayats and schools."""
    emp, error = check(req.form.get('id', ''), req.form.get('pwd', ''))
    if error:
        return {'status_code': '401', 'status_message': error}
    return {'status_code': '200', 'result': {'blocks': [
        {'block_name': b['block'], 'nprcs': [
            {'nprc_name': np['nyay_panchayat'],
             'schools': [{'udios': s['udios'], 'school_name': s['school']} for s in np['schools']]}
            for np in b['nyay_panchayats']]}
        for b in store.data['blocks']]}}


@route('educationapi/defineLeave2')
def define_leave2(req):
    """DataFromServer: the schools of the id signed up with (a school's udios or an employee's
    id), with coordinates and teacher names (the places of geofence attendance)."""
    key = req.form.get('udios', '')
    emp = store.employee(key)
    if emp:
        found = list(employee_schools(emp))
    else:
        found = [(b, np, s) for b, np, s in store.schools() if s['udios'] == key]
    if not found:
        return {'status_code': '404', 'udios_detail': []}
    return {'status_code': '200', 'udios_detail': [
        {'udios': s['udios'], 'block': b['block'], 'school_name': s['school'],
         'nyay_panchayat': np['nyay_panchayat'], 'latitude': s['latitude'], 'longitude': s['longitude'],
         'teacher_list': [t['teacher_name'] for t in s['teachers']]}
        for b, np, s in found]}


@route('api2/app_validator')
def app_validator(req):
    """FcmToServer: keeps the device's FCM token for the employee."""
    emp, error = check(req.form.get('eid', ''), None)
    if error or 'fcm_token' not in req.form:
        return error or 'fcm_token missing'
    emp['fcm_token'] = req.form['fcm_token']
    return {'fcm': {'eid': emp['eid'], 'fcm_token': emp['fcm_token']}}


@route('login/auth.jsp')
def auth(req):
    """The web dashboard's login (webViewHost): its page for a known uid and pass, the login page
    again otherwise."""
    emp, error = check(req.form.get('uid', ''), req.form.get('pass', ''))
    if error:
        return '<html><body><form method="post"><p>Login failed</p></form></body></html>'
    return ('<html><body><div id="android-app">Get the app</div><h1>Dashboard</h1><p>%s, %s</p></body></html>'
            % (emp['username'], emp['post']))


# RefreshData posts team, block and udios (the employee id signed up with) to the next five.

@route('api/getScheduledCenterList')
def scheduled_centers(req):
    eid = req.form.get('udios', '')
    result = [{'block': b['block'], 'center_type': e['center_type'], 'school_name': s['school'],
               'udios': s['udios'], 'date': today(e['day_offset'])}
              for e in store.data['schedule'] if e['eid'] == eid
              for b, np, s in store.schools() if s['udios'] == e['udios']]
    return {'response': '1' if result else '0', 'result': result}


@route('api/getInspectionData')
def referred_children(req):
    """The children the employee referred: the seed's and those of the screening forms posted."""
    rows = [r for r in store.referrals() if r['employee_id'] == req.form.get('udios', '')]
    if not rows:
        return {'response': '0', 'result': 'record not found'}
    return {'response': '1', 'result': [dict(r, school_name=(store.school(r['udios']) or {}).get('school', r['udios']))
                                        for r in rows]}


@route('api/phoneList')
def phone_list(req):
    """The other employees of the block sent (the asker's own block when none is sent)."""
    emp = store.employee(req.form.get('udios', ''))
    if emp is None:
        return {'response': '0', 'result': []}
    block = req.form.get('block') or emp.get('block')
    return {'response': '1', 'result': [{'co_name': e['username'], 'mobile': e['mobile'], 'designation': e['post'],
                                         'date': today()} for e in store.staff(block) if e is not emp]}


@route('api/get_diseases')
def diseases(req):
    return {'dlist': [{'diseases_name': d} for d in store.data['diseases']],
            'clist': [{'school_name': s['school'], 'udios': s['udios']} for _, _, s in store.schools()]}


@route('api/totalEnrolled')
def total_enrolled(req):
    emp = store.employee(req.form.get('udios', ''))
    school = store.school(emp.get('udios', '')) if emp else None
    if school is None:
        return {'status_code': '404', 'result': []}
    return {'status_code': '200', 'result': [{'class': c, 'count': str(n)} for c, n in sorted(school['students'].items())]}
